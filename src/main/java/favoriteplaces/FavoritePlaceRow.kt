package favoriteplaces

/**
 * One row of the favourite places list: its view type, and a value that is a place type ordinal
 * for add rows or an index into the favourite places for place rows.
 */
data class FavoritePlaceRow(val viewType: Int, val value: Int)
