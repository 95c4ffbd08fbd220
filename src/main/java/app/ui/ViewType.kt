package app.ui

/**
 * Row model for MenuAdapter; itemType fixes the holder each subclass gets.
 */
sealed class ViewType(val itemType: MenuAdapter.Companion.ItemType) {

    class HeaderViewType(
        val navigationType: MenuItem2,
    ) : ViewType(MenuAdapter.Companion.ItemType.ITEM_TYPE_HEADER)

    class ItemViewType(
        val navigationType: MenuItem2,
    ) : ViewType(MenuAdapter.Companion.ItemType.ITEM_TYPE_ITEM)

    /**
     * navigationType is not read when the footer is bound.
     */
    class FooterViewType(
        val appVersion: String,
        val navigationType: MenuItem2,
    ) : ViewType(MenuAdapter.Companion.ItemType.ITEM_TYPE_FOOTER)
}
