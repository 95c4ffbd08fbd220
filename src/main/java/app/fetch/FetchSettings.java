/*
 * Holds two fetch settings that cannot be changed after construction: a connect timeout and a
 * minimum fetch interval. The private constructor copies them from a builder, so instances come
 * only from FetchSettingsBuilder.build(). Both setters reject negative values with
 * IllegalArgumentException and leave the previous value in place.
 */
package app.fetch;

public class FetchSettings {
    private final long connectTimeout;
    private final long minimumFetchInterval;
    private FetchSettings(FetchSettingsBuilder fetchSettingsBuilder) {
        this.connectTimeout = fetchSettingsBuilder.connectTimeout;
        this.minimumFetchInterval = fetchSettingsBuilder.minimumFetchInterval;
    }
    public static class FetchSettingsBuilder {
        private long connectTimeout = 60;
        /**
         * Defaults to the Firebase Remote Config fetch handler's constant, whose name gives the
         * unit as seconds.
         */
        private long minimumFetchInterval = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        /**
         * Each call copies the current builder values, so setter calls made afterwards do not
         * affect settings already built.
         */
        public FetchSettings build() {
            return new FetchSettings(this);
        }

        public FetchSettingsBuilder setConnectTimeout(long timeout) {
            // Zero is accepted and only values below zero fail: for example, -1 throws with a
            // message naming -1.
            if (timeout >= 0) {
                connectTimeout = timeout;
                return this;
            }
            throw new IllegalArgumentException(
                    String.format(
                            "Fetch connection timeout has to be a non-negative number. %d is an"
                                    + " invalid argument",
                            Long.valueOf(timeout)));
        }

        public FetchSettingsBuilder setMinimumFetchInterval(long interval) {
            // Same rule as the timeout setter: 0 passes, while a negative value throws and the
            // field keeps its old value.
            if (interval >= 0) {
                minimumFetchInterval = interval;
                return this;
            }
            throw new IllegalArgumentException(
                    "Minimum interval between fetches has to be a non-negative number. "
                            + interval
                            + " is an invalid argument");
        }
    }
}
