package app.places.adapter

/**
 * One row of the place list: its view type, the place type (order or value) it stands for, the
 * index of its place in the list it reads, and a flag (a favourites title, or an identified place).
 */
data class PlaceListItem(val type: Int, val value: Int, val index: Int = 0, val flag: Boolean = false)
