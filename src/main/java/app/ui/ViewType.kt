package app.ui

/**
 * Row model for MenuAdapter; itemType fixes the holder each subclass gets. Rows are data classes,
 * so two rows of the same content are equal.
 */
sealed class ViewType(val itemType: MenuAdapter.Companion.ItemType) {

    data class HeaderViewType(
        val navigationType: MenuItem,
    ) : ViewType(MenuAdapter.Companion.ItemType.ITEM_TYPE_HEADER)

    data class ItemViewType(
        val navigationType: MenuItem,
    ) : ViewType(MenuAdapter.Companion.ItemType.ITEM_TYPE_ITEM)

    /**
     * navigationType is not read when the footer is bound.
     */
    data class FooterViewType(
        val appVersion: String,
        val navigationType: MenuItem,
    ) : ViewType(MenuAdapter.Companion.ItemType.ITEM_TYPE_FOOTER)
}
