package resources;

import com.dalsanex.rtm.R;

/**
 * Status texts that the splash screen shows, step by step, while it loads.
 */
public final class SplashMessages {
    public static final int loadingUpdateFiles = R.string.splashLoadingUpdateFiles;
    public static final int updatingDatabase = R.string.splashUpdatingDatabase;
    public static final int loadingAlerts = R.string.splashLoadingAlerts;
    public static final int loadingStations = R.string.splashLoadingStations;
    public static final int loadingDone = R.string.splashLoadingDone;
}
