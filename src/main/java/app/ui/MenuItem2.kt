package app.ui

import app.res.ResourceIds
import app.res.Strings

/**
 * Each object is one menu entry or section. Sections carry no icon. titleRes goes to
 * Resources.getString, iconRes to setImageResource.
 */
sealed class MenuItem2(
    val titleRes: Int,
    val iconRes: Int? = null,
    private val highlighted: Boolean = false,
    private val external: Boolean = false,
) {
    /**
     * Drives externalLinkView in the adapter.
     */
    val isHighlighted: Boolean get() = highlighted
    /**
     * Shows badgeView only while the adapter's showTricks is also true.
     */
    val isExternal: Boolean get() = external
    /**
     * Sets both which items a section shows and their display order. It returns a new list on each
     * call and null for anything that is not a section, including PinnedItem and FooterItem.
     * Objects in no list, such as FirstUnlistedItem and SecondUnlistedItem, never appear in
     * updateMenu's rows.
     */
    val children: List<MenuItem2>?
        get() = when (this) {
            is FirstSection -> listOf(
                FirstSectionFirstItem,
                FirstSectionSecondItem,
                FirstSectionThirdItem,
                FirstSectionFourthItem,
                FirstSectionFifthItem,
                FirstSectionSixthItem,
                FirstSectionSeventhItem,
                FirstSectionEighthItem
            )
            is SecondSection -> listOf(SecondSectionFirstItem, SecondSectionSecondItem, SecondSectionThirdItem)
            is ThirdSection -> listOf(
                ThirdSectionFirstItem,
                ThirdSectionSecondItem,
                ThirdSectionThirdItem,
                ThirdSectionFourthItem
            )
            is FourthSection -> listOf(
                FourthSectionFirstItem,
                FourthSectionSecondItem,
                FourthSectionThirdItem,
                FourthSectionFourthItem
            )
            is FifthSection -> listOf(
                FifthSectionFirstItem,
                FifthSectionSecondItem,
                FifthSectionThirdItem,
                FifthSectionFourthItem
            )
            is SixthSection -> listOf(SixthSectionFirstItem)
            is SeventhSection -> listOf(SeventhSectionFirstItem, SeventhSectionSecondItem, SeventhSectionThirdItem)
            else -> null
        }

    // PinnedItem (не в категории)
    object PinnedItem : MenuItem2(
        Strings.pinnedItemTitle,
        ResourceIds.pinnedItemIcon
    )

    // Группа 1
    object FirstSection : MenuItem2(Strings.firstSectionTitle)
    /**
     * Declaration order here does not matter; display order comes from children.
     */
    object FirstSectionFifthItem : MenuItem2(Strings.firstSectionFifthItemTitle, ResourceIds.firstSectionFifthItemIcon)
    object FirstSectionSecondItem : MenuItem2(Strings.firstSectionSecondItemTitle, ResourceIds.firstSectionSecondItemIcon)
    /**
     * The only highlighted entry outside FifthSection that appears in a children list.
     */
    object FirstSectionSixthItem : MenuItem2(
        Strings.firstSectionSixthItemTitle,
        ResourceIds.firstSectionSixthItemIcon,
        highlighted = true
    )

    object FirstSectionFourthItem : MenuItem2(Strings.firstSectionFourthItemTitle, ResourceIds.firstSectionFourthItemIcon)
    object FirstSectionEighthItem : MenuItem2(Strings.firstSectionEighthItemTitle, ResourceIds.firstSectionEighthItemIcon)
    object FirstSectionSeventhItem : MenuItem2(Strings.firstSectionSeventhItemTitle, ResourceIds.firstSectionSeventhItemIcon)
    object FirstSectionThirdItem : MenuItem2(Strings.firstSectionThirdItemTitle, ResourceIds.firstSectionThirdItemIcon)
    object FirstSectionFirstItem : MenuItem2(Strings.firstSectionFirstItemTitle, ResourceIds.firstSectionFirstItemIcon)

    object ThirdSection : MenuItem2(Strings.thirdSectionTitle)
    object ThirdSectionThirdItem : MenuItem2(Strings.thirdSectionThirdItemTitle, ResourceIds.thirdSectionThirdItemIcon)
    object ThirdSectionFourthItem : MenuItem2(Strings.thirdSectionFourthItemTitle, ResourceIds.thirdSectionFourthItemIcon)
    object ThirdSectionFirstItem : MenuItem2(Strings.thirdSectionFirstItemTitle, ResourceIds.thirdSectionFirstItemIcon)
    object ThirdSectionSecondItem : MenuItem2(Strings.thirdSectionSecondItemTitle, ResourceIds.thirdSectionSecondItemIcon)

    object FourthSection : MenuItem2(Strings.fourthSectionTitle)
    object SecondUnlistedItem : MenuItem2(
        Strings.secondUnlistedItemTitle,
        ResourceIds.secondSectionSecondItemIcon,
        highlighted = true
    )

    object FourthSectionFirstItem : MenuItem2(Strings.fourthSectionFirstItemTitle, ResourceIds.fourthSectionFirstItemIcon)
    object FourthSectionFourthItem : MenuItem2(Strings.fourthSectionFourthItemTitle, ResourceIds.fourthSectionFourthItemIcon)
    object FourthSectionThirdItem : MenuItem2(Strings.fourthSectionThirdItemTitle, ResourceIds.fourthSectionThirdItemIcon)
    /**
     * The only entry with external = true, so its row alone can show the badge.
     */
    object FourthSectionSecondItem : MenuItem2(
        Strings.fourthSectionSecondItemTitle,
        ResourceIds.fourthSectionSecondItemIcon,
        external = true
    )

    object FifthSection : MenuItem2(Strings.fifthSectionTitle)
    object FirstUnlistedItem : MenuItem2(
        Strings.firstUnlistedItemTitle,
        ResourceIds.firstUnlistedItemIcon,
        highlighted = true
    )

    /**
     * All four FifthSection items are highlighted, so each of them shows externalLinkView.
     */
    object FifthSectionFirstItem : MenuItem2(
        Strings.fifthSectionFirstItemTitle,
        ResourceIds.fifthSectionFirstItemIcon,
        highlighted = true
    )

    object FifthSectionThirdItem : MenuItem2(
        Strings.fifthSectionThirdItemTitle,
        ResourceIds.fifthSectionSecondItemIcon,
        highlighted = true
    )

    object FifthSectionSecondItem : MenuItem2(
        Strings.fifthSectionSecondItemTitle,
        ResourceIds.fifthSectionSecondItemIcon,
        highlighted = true
    )

    object FifthSectionFourthItem : MenuItem2(
        Strings.fifthSectionFourthItemTitle,
        ResourceIds.fifthSectionFourthItemIcon,
        highlighted = true
    )

    object SixthSection : MenuItem2(Strings.sixthSectionTitle)
    object SixthSectionFirstItem : MenuItem2(Strings.sixthSectionFirstItemTitle, ResourceIds.sixthSectionFirstItemIcon)
    object SeventhSection : MenuItem2(Strings.seventhSectionTitle)
    object SeventhSectionFirstItem : MenuItem2(Strings.seventhSectionFirstItemTitle, ResourceIds.seventhSectionFirstItemIcon)
    object SeventhSectionSecondItem : MenuItem2(Strings.seventhSectionSecondItemTitle, ResourceIds.seventhSectionSecondItemIcon)
    object SeventhSectionThirdItem : MenuItem2(Strings.seventhSectionThirdItemTitle, ResourceIds.seventhSectionThirdItemIcon)
    /**
     * Only tags the footer row; bindFooter reads appVersion, not this title.
     */
    object FooterItem : MenuItem2(Strings.fifthSectionFourthItemTitle)
    /**
     * Declared last but shown second, because updateMenu's list and children set the order.
     */
    object SecondSection : MenuItem2(Strings.secondSectionTitle)
    object SecondSectionFirstItem : MenuItem2(Strings.secondSectionFirstItemTitle, ResourceIds.secondSectionFirstItemIcon)
    object SecondSectionSecondItem : MenuItem2(Strings.secondSectionSecondItemTitle, ResourceIds.secondSectionSecondItemIcon)
    object SecondSectionThirdItem : MenuItem2(Strings.secondSectionThirdItemTitle, ResourceIds.secondSectionThirdItemIcon)
}
