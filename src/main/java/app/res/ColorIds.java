/*
 * Holds R.color ids under their entries' names; each id must be resolved to get the colour itself.
 */
package app.res;

import com.dalsanex.rtm.R;

/**
 * Colours of the app's R.
 */
public final class ColorIds {
    public static final int colorClosed = R.color.colorClosed;
    public static final int colorDefault = R.color.colorDefault;
    public static final int colorLive = R.color.colorLive;
    public static final int colorOpen = R.color.colorOpen;
}
