/*
 * Holds one ConfigSource that cannot be changed after construction, and serializes the whole
 * object with ProtoEncoder. Instances come from the nested builder, and the getter carries
 * FieldTag 1 for the encoder.
 */
package app.config2;

import encoding.FieldTag;
import encoding.ProtoEncoder;

public final class ConfigContainer {
    private final ConfigSource config;
    /**
     * Built with no config set, so this shared instance's config is null.
     */
    private static final ConfigContainer defaultInstance = new ConfigContainerBuilder().build();
    ConfigContainer(
            ConfigSource config) {
        this.config = config;
    }
    public static ConfigContainerBuilder builder() {
        return new ConfigContainerBuilder();
    }
    public static final class ConfigContainerBuilder {
        /**
         * Stays null unless setConfig is called, and build() passes it through unchecked.
         */
        private ConfigSource config = null;
        ConfigContainerBuilder() {
        }
        public ConfigContainerBuilder setConfig(ConfigSource val) {
            config = val;
            return this;
        }
        public ConfigContainer build() {
            return new ConfigContainer(config);
        }
    }
    @FieldTag(tag = 1)
    public ConfigSource getConfig() {
        return config;
    }
    /**
     * Delegates the whole encoding to ProtoEncoder.encode on this instance.
     */
    public byte[] toByteArray() {
        return ProtoEncoder.encode(this);
    }
}
