/*
 * Immutable cache settings (size limit, ttl and an enabled flag), built only through the nested
 * Builder and compared by value.
 */
package app.config;

import java.util.Objects;

public class CacheConfig {

    /**
     * Starts at maxSize 10, ttl 1 and enabled false, and build copies these into a new config.
     */
    public static class Builder {
        private int maxSize = 10;
        private int ttl = 1;
        private boolean enabled = false;

        public CacheConfig build () {
            return new CacheConfig(maxSize, ttl, enabled);
        }
    }

    private final int maxSize;
    private final int ttl;
    private final boolean enabled;

    private CacheConfig (int maxSize, int ttl, boolean enabled) {
        this.maxSize = maxSize;
        this.ttl = ttl;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CacheConfig)) {
            return false;
        }

        CacheConfig otherConfig = (CacheConfig) other;
        // Compares all three fields, the same ones hashCode feeds to Objects.hash, so equal
        // configs hash alike.
        return maxSize == otherConfig.maxSize
                && ttl == otherConfig.ttl
                && enabled == otherConfig.enabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(maxSize, ttl, enabled);
    }

    public static final CacheConfig DEFAULT = new Builder().build();
}
