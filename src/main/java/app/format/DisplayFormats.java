/*
 * Turns raw integers into short display strings, a distance in metres or kilometres and a duration
 * in hours and minutes; isPositive is a plain greater-than-zero test.
 */
package app.format;

import app.error.AppError;

public final class DisplayFormats {
    public static final boolean isPositive(int i) {
        return i > 0;
    }

    public static final String formatDistance(int i) {
        String str;
        // From 1000 up the value is divided as a float, so 1500 gives "1.5km" and 1000 gives
        // "1.0km"; below that, 999 gives "999m".
        if (i >= 1000) {
            StringBuilder sb = new StringBuilder();
            sb.append(((float) i) / 1000.0f);
            str = "km";
            sb.append(str);
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(i);
        str = "m";
        sb2.append(str);
        return sb2.toString();
    }

    public static final String formatDuration(Integer num) {
        if (num != null) {
            // The input is cut to whole minutes by dividing by 60, then split: 3900 gives 65
            // minutes, so 1 hour and 5 left, "1h5min"; 300 gives "5min" with no hour part.
            int intValue = num.intValue() / 60;
            int i = intValue / 60;
            int i2 = intValue % 60;
            String str;
            if (i > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(i);
                sb.append("h");
                str = sb.toString();
            } else {
                str = "";
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append(str);
            sb2.append(i2);
            sb2.append("min");
            return sb2.toString();
        }
        // A null duration raises MissingEntryException unchecked; sneakyThrow throws it itself, so
        // the outer throw is never reached.
        throw sneakyThrow(new AppError.MissingEntryException());
    }

    // Rethrows the exception without declaring it in the method signature.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
