/*
 * Holds R.string ids for titles named by section and item ordinal, plus a pinned item title, two
 * unlisted item titles and versionFormat. Fields are listed alphabetically rather than in section
 * order, so the first section's titles fall between the fifth's and the fourth's. Every field
 * copies the R entry of the same name.
 */
package app.res;

import com.dalsanex.rtm.R;

/**
 * Strings of the app's R.
 */
public final class Strings {
    /**
     * The fifth section: four item titles, first to fourth, then the section title.
     */
    public static final int fifthSectionFirstItemTitle = R.string.fifthSectionFirstItemTitle;
    public static final int fifthSectionFourthItemTitle = R.string.fifthSectionFourthItemTitle;
    public static final int fifthSectionSecondItemTitle = R.string.fifthSectionSecondItemTitle;
    public static final int fifthSectionThirdItemTitle = R.string.fifthSectionThirdItemTitle;
    public static final int fifthSectionTitle = R.string.fifthSectionTitle;
    /**
     * The first section: eight item titles, first to eighth, more than any other section here,
     * also listed alphabetically by ordinal word.
     */
    public static final int firstSectionEighthItemTitle = R.string.firstSectionEighthItemTitle;
    public static final int firstSectionFifthItemTitle = R.string.firstSectionFifthItemTitle;
    public static final int firstSectionFirstItemTitle = R.string.firstSectionFirstItemTitle;
    public static final int firstSectionFourthItemTitle = R.string.firstSectionFourthItemTitle;
    public static final int firstSectionSecondItemTitle = R.string.firstSectionSecondItemTitle;
    public static final int firstSectionSeventhItemTitle = R.string.firstSectionSeventhItemTitle;
    public static final int firstSectionSixthItemTitle = R.string.firstSectionSixthItemTitle;
    public static final int firstSectionThirdItemTitle = R.string.firstSectionThirdItemTitle;
    public static final int firstSectionTitle = R.string.firstSectionTitle;
    /**
     * firstUnlistedItemTitle and secondUnlistedItemTitle carry no section ordinal, so they sort
     * among the sections by their first word.
     */
    public static final int firstUnlistedItemTitle = R.string.firstUnlistedItemTitle;
    /**
     * The fourth section: four item titles and its section title.
     */
    public static final int fourthSectionFirstItemTitle = R.string.fourthSectionFirstItemTitle;
    public static final int fourthSectionFourthItemTitle = R.string.fourthSectionFourthItemTitle;
    public static final int fourthSectionSecondItemTitle = R.string.fourthSectionSecondItemTitle;
    public static final int fourthSectionThirdItemTitle = R.string.fourthSectionThirdItemTitle;
    public static final int fourthSectionTitle = R.string.fourthSectionTitle;
    /**
     * pinnedItemTitle carries no section or item ordinal.
     */
    public static final int pinnedItemTitle = R.string.pinnedItemTitle;
    /**
     * The second section: three item titles and its section title.
     */
    public static final int secondSectionFirstItemTitle = R.string.secondSectionFirstItemTitle;
    public static final int secondSectionSecondItemTitle = R.string.secondSectionSecondItemTitle;
    public static final int secondSectionThirdItemTitle = R.string.secondSectionThirdItemTitle;
    public static final int secondSectionTitle = R.string.secondSectionTitle;
    public static final int secondUnlistedItemTitle = R.string.secondUnlistedItemTitle;
    /**
     * The seventh section: three item titles and its section title.
     */
    public static final int seventhSectionFirstItemTitle = R.string.seventhSectionFirstItemTitle;
    public static final int seventhSectionSecondItemTitle = R.string.seventhSectionSecondItemTitle;
    public static final int seventhSectionThirdItemTitle = R.string.seventhSectionThirdItemTitle;
    public static final int seventhSectionTitle = R.string.seventhSectionTitle;
    /**
     * The sixth section: a single item title and its section title.
     */
    public static final int sixthSectionFirstItemTitle = R.string.sixthSectionFirstItemTitle;
    public static final int sixthSectionTitle = R.string.sixthSectionTitle;
    /**
     * The third section: four item titles and its section title.
     */
    public static final int thirdSectionFirstItemTitle = R.string.thirdSectionFirstItemTitle;
    public static final int thirdSectionFourthItemTitle = R.string.thirdSectionFourthItemTitle;
    public static final int thirdSectionSecondItemTitle = R.string.thirdSectionSecondItemTitle;
    public static final int thirdSectionThirdItemTitle = R.string.thirdSectionThirdItemTitle;
    public static final int thirdSectionTitle = R.string.thirdSectionTitle;
    public static final int versionFormat = R.string.versionFormat;
}
