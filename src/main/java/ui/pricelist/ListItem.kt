/*
 * A flattened row: its view type, the index into the top-level list, and the index inside that
 * group.
 */
package ui.pricelist

import ui.pricelist.PriceListAdapter.Companion.ViewType

data class ListItem(
    val viewType: ViewType,
    val firstIndex: Int,
    val secondIndex: Int
) {
    override fun toString(): String =
        "ViewType(viewType=$viewType, firstIndex=$firstIndex, secondIndex=$secondIndex)"
}
