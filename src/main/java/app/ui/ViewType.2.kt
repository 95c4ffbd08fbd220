package app.ui

import app.ui.MenuAdapter.Companion.ItemType

sealed class ViewType(private val baseItemType: ItemType) {

    /**
     * Subclasses override this with a constructor property, so itemType is part of data-class
     * equality and copy().
     */
    open val itemType: ItemType
        get() {
            return baseItemType
        }

    data class HeaderViewType(
        val navigationType: NavigationType,
        override val itemType: ItemType = ItemType.ITEM_TYPE_HEADER
    ) : ViewType(itemType)

    data class ItemViewType(
        val navigationType: NavigationType,
        override val itemType: ItemType = ItemType.ITEM_TYPE_ITEM
    ) : ViewType(itemType)

    data class FooterViewType(
        val appVersion: String,
        val navigationType: NavigationType,
        override val itemType: ItemType = ItemType.ITEM_TYPE_FOOTER
    ) : ViewType(itemType)

}
