package res;

import com.dalsanex.rtm.R;

/**
 * Menus of the app's R.
 */
public final class MenuIds {
    public static final int homeSecurityMenu = R.menu.home_security_menu;
}
