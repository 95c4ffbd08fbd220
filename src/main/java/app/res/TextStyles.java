package app.res;

import com.dalsanex.rtm.R;

/**
 * Text styles of the app's R.
 */
public final class TextStyles {
    public static final int tabLabel = R.style.tabLabel;
}
