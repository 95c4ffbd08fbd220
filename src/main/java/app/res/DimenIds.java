/*
 * Holds R.dimen ids, each copying the R.dimen entry of the same name. A field is an id, not a
 * size, so callers resolve it, for example with getDimensionPixelSize, which turns the dimension
 * into whole pixels for the current screen density.
 */
package app.res;

import com.dalsanex.rtm.R;

/**
 * Dimensions of the app's R.
 */
public final class DimenIds {
    public static final int boundsPadding = R.dimen.boundsPadding;
    public static final int colorIconSize = R.dimen.colorIconSize;
    public static final int dashLength = R.dimen.dashLength;
    public static final int drag_elevation = R.dimen.drag_elevation;
    public static final int gapLength = R.dimen.gapLength;
    public static final int iconSize = R.dimen.iconSize;
    public static final int itemSpacing = R.dimen.itemSpacing;
    public static final int lineSpacing = R.dimen.lineSpacing;
    public static final int mapBottomPadding = R.dimen.mapBottomPadding;
    public static final int sectionDefault = R.dimen.sectionDefault;
    public static final int sectionSubtitled = R.dimen.sectionSubtitled;
    /**
     * selectedIconSize, iconSize and smallIconSize are three entries, and each is read on its own.
     */
    public static final int selectedIconSize = R.dimen.selectedIconSize;
    public static final int smallIconSize = R.dimen.smallIconSize;
    public static final int spacing = R.dimen.spacing;
}
