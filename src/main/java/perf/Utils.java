package perf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import urls.ParsedUrl;

/**
 * Utility class for static helper methods.
 */
public class Utils {
    private static Boolean cachedLogcatEnabled = null;

    /**
     * Helper method to check that an invariant is true. If it is not an {@link
     * IllegalArgumentException} is thrown with the message provided.
     * @param expression The invariant to check.
     * @param errorMessage Error message to be reported if invariant is not true.
     */
    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Indicates if the metadata flag is set to enable or disable logcat printing.
     *
     * @param context an Android application context, use to access the metadata bundle.
     * @return TRUE if logcat printing is enabled, FALSE otherwise.
     */
    public static boolean isLogcatEnabled(Context context) {
        // A successful lookup is kept for the life of the process; later calls skip the package
        // manager.
        if (cachedLogcatEnabled != null) {
            return cachedLogcatEnabled.booleanValue();
        }
        try {
            ApplicationInfo info =
                    context.getPackageManager().getApplicationInfo(
                            context.getPackageName(), PackageManager.GET_META_DATA);

            // A missing key gives false and is cached. A null metaData bundle throws
            // NullPointerException, which the catch below handles.
            cachedLogcatEnabled =
                    info.metaData.getBoolean(
                            "firebase_performance_logcat_enabled", false);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            logging.PerfLogger.getInstance().log("No perf logcat meta data found " + e.getMessage());
            // Failures are not cached, so the next call retries the lookup.
            return false;
        }
        return cachedLogcatEnabled.booleanValue();
    }

    /**
     * Converts a long value into an int value.
     *
     * <p>{@link Integer#MAX_VALUE} and {@link Integer#MIN_VALUE} are assigned if the value falls
     * outside of the range of an int.
     *
     * @param counterVal The long value that needs to be converted to int
     */
    public static int toIntClamped(long counterVal) {
        if (counterVal > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (counterVal < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        } else {
            return (int) counterVal;
        }
    }

    /**
     * Removes credentials, query and fragment from a parseable URL; other input is returned as is.
     */
    public static String sanitizeUrl(String url) {
        ParsedUrl uri = ParsedUrl.parse(url);
        if (uri != null) {
            return uri.newBuilder()
                    .username("")
                    .password("")
                    .query(null)
                    .fragment(null)
                    .toString();
        }
        return url;
    }

    public static String truncateUrl(String url, int maxLength) {
        // A URL exactly maxLength long is returned unchanged.
        if (url.length() <= maxLength) {
            return url;
        }
        if (url.charAt(maxLength) == '/') {
            return url.substring(0, maxLength);
        }

        // with a path, prefer cutting at the last slash before the limit
        ParsedUrl uri = ParsedUrl.parse(url);
        if (uri != null && uri.path().lastIndexOf('/') >= 0) {
            int index = url.lastIndexOf('/', maxLength - 1);
            if (index >= 0) {
                return url.substring(0, index);
            }
        }
        // A hard cut when the URL does not parse or no slash is found.
        return url.substring(0, maxLength);
    }
}
