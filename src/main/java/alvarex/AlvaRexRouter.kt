/*
 * Opens a line by its reference, noting whether it came from favorites.
 */
package alvarex

import traffic.ui.BaseRouteView

interface AlvaRexRouter : BaseRouteView {
    fun openLine(alvaRexView: AlvaRexView?, lineRef: String, fromFavorite: Boolean)
}
