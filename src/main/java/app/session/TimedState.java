/*
 * Immutable session snapshot that pairs a timestamp with the config, index and store, plus entry
 * and byte limits. It keeps these in public final fields, which the getters also return.
 */
package app.session;

public class TimedState implements Session {

    public final long timestamp;
    public final SessionConfig config;
    public final SessionIndex index;
    public final SessionStore store;
    public final int maxEntries;
    public final int maxBytes;

    public TimedState(long timestamp, SessionConfig config, SessionIndex index,
                      SessionStore store, int maxEntries, int maxBytes) {
        this.timestamp = timestamp;
        this.config = config;
        this.index = index;
        this.store = store;
        this.maxEntries = maxEntries;
        this.maxBytes = maxBytes;
    }

    @Override
    public SessionStore getStore() {
        return this.store;
    }

    @Override
    public SessionIndex getIndex() {
        return this.index;
    }

    public SessionConfig getConfig() {
        return this.config;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Strictly earlier: with timestamp 100, isBefore(100) is false and isBefore(101) is true.
     */
    public boolean isBefore(long when) {
        return timestamp < when;
    }
}
