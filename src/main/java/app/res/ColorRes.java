/*
 * Mirrors R.color entries as int fields, so code can name colour resources from this class. Each
 * field holds a resource id, not a colour value, so callers resolve it through the resources, for
 * example with ContextCompat.getColor, before drawing. Every field copies the R entry of the same
 * name, so renaming a colour in the resource files means changing the matching line here.
 */
package app.res;

import com.dalsanex.rtm.R;

/**
 * Colours of the app's R.
 */
public final class ColorRes {
    /**
     * ALERT, OK and PRIMARY are entries apart from colorAlert and primary; PRIMARY and primary are
     * two R entries.
     */
    public static final int ALERT = R.color.ALERT;
    public static final int OK = R.color.OK;
    public static final int PRIMARY = R.color.PRIMARY;
    public static final int a = R.color.a;
    public static final int availableColor = R.color.availableColor;
    public static final int badgeBackground = R.color.badgeBackground;
    public static final int bike = R.color.bike;
    public static final int closedColor = R.color.closedColor;
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorAlert = R.color.colorAlert;
    public static final int colorMonitored = R.color.colorMonitored;
    public static final int colorSearchIcon = R.color.colorSearchIcon;
    public static final int colorSelected = R.color.colorSelected;
    public static final int colorSelectedIcon = R.color.colorSelectedIcon;
    /**
     * colorStatusBar, statusBar and statusBarColor read three different R entries, and changing
     * one leaves the other two as they were.
     */
    public static final int colorStatusBar = R.color.colorStatusBar;
    public static final int colorSurface = R.color.colorSurface;
    public static final int colorUnselected = R.color.colorUnselected;
    public static final int defaultText = R.color.defaultText;
    public static final int highlight = R.color.highlight;
    public static final int navigationIconTint = R.color.navigationIconTint;
    public static final int openColor = R.color.openColor;
    public static final int pageDotSelected = R.color.pageDotSelected;
    public static final int pageDotUnselected = R.color.pageDotUnselected;
    /**
     * parking, parking_live and parking_not_live are three separate entries, so check which one a
     * view reads before editing it.
     */
    public static final int parking = R.color.parking;
    public static final int parking_live = R.color.parking_live;
    public static final int parking_not_live = R.color.parking_not_live;
    public static final int primary = R.color.primary;
    public static final int scooter = R.color.scooter;
    public static final int selectedText = R.color.selectedText;
    public static final int statusBar = R.color.statusBar;
    public static final int statusBarColor = R.color.statusBarColor;
    public static final int swipeBackground = R.color.swipeBackground;
    public static final int swipeColor = R.color.swipeColor;
    public static final int tab_selected = R.color.tab_selected;
    public static final int tab_unselected = R.color.tab_unselected;
    public static final int textInactive = R.color.textInactive;
    public static final int textPrimary = R.color.textPrimary;
    public static final int toolbarIcon = R.color.toolbarIcon;
    public static final int totem = R.color.totem;
    public static final int trafficDefault = R.color.trafficDefault;
    public static final int unavailableColor = R.color.unavailableColor;
    public static final int w = R.color.w;
    /**
     * webViewColor and webview_color are distinct entries despite their alike names.
     */
    public static final int webViewColor = R.color.webViewColor;
    public static final int webViewToolbar = R.color.webViewToolbar;
    public static final int webview_color = R.color.webview_color;
    public static final int x = R.color.x;
}
