package app.res;

import com.dalsanex.rtm.R;

/**
 * Styles of the app's R.
 */
public final class Styles {
    public static final int menuItemLabel = R.style.menuItemLabel;
    public static final int menuPinnedItemLabel = R.style.menuPinnedItemLabel;
}
