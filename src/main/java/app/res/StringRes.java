/*
 * Holds R.string ids under the same names as their entries; each is resolved to text through the
 * resources.
 */
package app.res;

import com.dalsanex.rtm.R;

/**
 * Strings of the app's R.
 */
public final class StringRes {
    public static final int currentVersion = R.string.currentVersion;
    /**
     * Three parking strings, each its own entry; placesNotLive and remainingPlaces below are
     * separate entries too.
     */
    public static final int parkingClosed = R.string.parkingClosed;
    public static final int parkingFull = R.string.parkingFull;
    public static final int parkingOpen = R.string.parkingOpen;
    public static final int placesNotLive = R.string.placesNotLive;
    public static final int remainingPlaces = R.string.remainingPlaces;
    public static final int splashErrorMessage = R.string.splashErrorMessage;
    public static final int splashErrorTitle = R.string.splashErrorTitle;
    public static final int tariffsInfoTitle = R.string.tariffsInfoTitle;
    public static final int versionUpToDate = R.string.versionUpToDate;
}
