/*
 * Defines each menu entry as a singleton with a title string, an optional icon and two flags that
 * MenuAdapter reads: isHighlighted shows externalLinkView, and isExternal shows the badge when
 * tricks are on. Section objects carry no icon and list their items through children, which
 * MenuAdapter walks to build rows. The order inside each children list, not the order of
 * declarations, sets the display order. An object named by no children list and not referenced by
 * updateMenu gets no row.
 */
package app.ui

import app.res.ResourceIds
import app.res.Strings

/**
 * titleRes is always resolved with getString. When iconRes is null, bindItem leaves the row's
 * image view untouched.
 */
sealed class MenuItem(
    val titleRes: Int,
    val iconRes: Int? = null,
    private val highlighted: Boolean = false,
    private val external: Boolean = false,
) {
    /**
     * Read-only views of the constructor flags, which default to false.
     */
    val isHighlighted: Boolean get() = highlighted
    val isExternal: Boolean get() = external
    /**
     * Built anew on each read. A section maps to its ordered items and every other object maps to
     * null, which updateMenu treats as having no item rows. The seven sections hold 8, 3, 4, 4, 4,
     * 1 and 3 items.
     */
    val children: List<MenuItem>?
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
    object PinnedItem : MenuItem(
        Strings.pinnedItemTitle,
        ResourceIds.pinnedItemIcon
    )

    // Группа 1
    object FirstSection : MenuItem(Strings.firstSectionTitle)
    object FirstSectionFifthItem : MenuItem(Strings.firstSectionFifthItemTitle, ResourceIds.firstSectionFifthItemIcon)
    object FirstSectionSecondItem : MenuItem(Strings.firstSectionSecondItemTitle, ResourceIds.firstSectionSecondItemIcon)
    /**
     * The only highlighted item in the first section.
     */
    object FirstSectionSixthItem : MenuItem(
        Strings.firstSectionSixthItemTitle,
        ResourceIds.firstSectionSixthItemIcon,
        highlighted = true
    )

    object FirstSectionFourthItem : MenuItem(Strings.firstSectionFourthItemTitle, ResourceIds.firstSectionFourthItemIcon)
    object FirstSectionEighthItem : MenuItem(Strings.firstSectionEighthItemTitle, ResourceIds.firstSectionEighthItemIcon)
    object FirstSectionSeventhItem : MenuItem(Strings.firstSectionSeventhItemTitle, ResourceIds.firstSectionSeventhItemIcon)
    object FirstSectionThirdItem : MenuItem(Strings.firstSectionThirdItemTitle, ResourceIds.firstSectionThirdItemIcon)
    object FirstSectionFirstItem : MenuItem(Strings.firstSectionFirstItemTitle, ResourceIds.firstSectionFirstItemIcon)

    /**
     * Section objects take only a title, and the header row shows no icon.
     */
    object ThirdSection : MenuItem(Strings.thirdSectionTitle)
    object ThirdSectionThirdItem : MenuItem(Strings.thirdSectionThirdItemTitle, ResourceIds.thirdSectionThirdItemIcon)
    object ThirdSectionFourthItem : MenuItem(Strings.thirdSectionFourthItemTitle, ResourceIds.thirdSectionFourthItemIcon)
    object ThirdSectionFirstItem : MenuItem(Strings.thirdSectionFirstItemTitle, ResourceIds.thirdSectionFirstItemIcon)
    object ThirdSectionSecondItem : MenuItem(Strings.thirdSectionSecondItemTitle, ResourceIds.thirdSectionSecondItemIcon)

    object FourthSection : MenuItem(Strings.fourthSectionTitle)
    /**
     * Listed in no children and not added by updateMenu, so it gets no menu row.
     */
    object SecondUnlistedItem : MenuItem(
        Strings.secondUnlistedItemTitle,
        ResourceIds.secondSectionSecondItemIcon,
        highlighted = true
    )

    object FourthSectionFirstItem : MenuItem(Strings.fourthSectionFirstItemTitle, ResourceIds.fourthSectionFirstItemIcon)
    object FourthSectionFourthItem : MenuItem(Strings.fourthSectionFourthItemTitle, ResourceIds.fourthSectionFourthItemIcon)
    object FourthSectionThirdItem : MenuItem(Strings.fourthSectionThirdItemTitle, ResourceIds.fourthSectionThirdItemIcon)
    /**
     * The only object with external = true, so the only item that can show the badge.
     */
    object FourthSectionSecondItem : MenuItem(
        Strings.fourthSectionSecondItemTitle,
        ResourceIds.fourthSectionSecondItemIcon,
        external = true
    )

    object FifthSection : MenuItem(Strings.fifthSectionTitle)
    /**
     * Like SecondUnlistedItem, it is not reachable from any children list.
     */
    object FirstUnlistedItem : MenuItem(
        Strings.firstUnlistedItemTitle,
        ResourceIds.firstUnlistedItemIcon,
        highlighted = true
    )

    /**
     * Every item of the fifth section is highlighted, so each one shows externalLinkView.
     */
    object FifthSectionFirstItem : MenuItem(
        Strings.fifthSectionFirstItemTitle,
        ResourceIds.fifthSectionFirstItemIcon,
        highlighted = true
    )

    object FifthSectionThirdItem : MenuItem(
        Strings.fifthSectionThirdItemTitle,
        ResourceIds.fifthSectionSecondItemIcon,
        highlighted = true
    )

    object FifthSectionSecondItem : MenuItem(
        Strings.fifthSectionSecondItemTitle,
        ResourceIds.fifthSectionSecondItemIcon,
        highlighted = true
    )

    object FifthSectionFourthItem : MenuItem(
        Strings.fifthSectionFourthItemTitle,
        ResourceIds.fifthSectionFourthItemIcon,
        highlighted = true
    )

    object SixthSection : MenuItem(Strings.sixthSectionTitle)
    object SixthSectionFirstItem : MenuItem(Strings.sixthSectionFirstItemTitle, ResourceIds.sixthSectionFirstItemIcon)
    object SeventhSection : MenuItem(Strings.seventhSectionTitle)
    object SeventhSectionFirstItem : MenuItem(Strings.seventhSectionFirstItemTitle, ResourceIds.seventhSectionFirstItemIcon)
    object SeventhSectionSecondItem : MenuItem(Strings.seventhSectionSecondItemTitle, ResourceIds.seventhSectionSecondItemIcon)
    object SeventhSectionThirdItem : MenuItem(Strings.seventhSectionThirdItemTitle, ResourceIds.seventhSectionThirdItemIcon)
    /**
     * Passed as the footer row's navigationType. bindFooter shows the version text instead of this
     * title and sends clicks to footerAction, not onItemClick.
     */
    object FooterItem : MenuItem(Strings.fifthSectionFourthItemTitle)
    /**
     * Declared last but shown second, because updateMenu's section list fixes the section order.
     */
    object SecondSection : MenuItem(Strings.secondSectionTitle)
    object SecondSectionFirstItem : MenuItem(Strings.secondSectionFirstItemTitle, ResourceIds.secondSectionFirstItemIcon)
    object SecondSectionSecondItem : MenuItem(Strings.secondSectionSecondItemTitle, ResourceIds.secondSectionSecondItemIcon)
    object SecondSectionThirdItem : MenuItem(Strings.secondSectionThirdItemTitle, ResourceIds.secondSectionThirdItemIcon)
}
