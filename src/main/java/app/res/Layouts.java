package app.res;

import com.dalsanex.rtm.R;

/**
 * Layouts of the app's R.
 */
public final class Layouts {
    public static final int menuHeader = R.layout.menu_header;
}
