package app.ui.favorite

/** A row of FavoritesAdapter: its view type and the index, in its list, of what it shows. */
data class SectionItem(val type: Int, val index: Int)
