/*
 * Collects entries into an insertion-ordered map sized up front; put returns the builder so calls
 * chain, and a repeated key overwrites its earlier value.
 */
package app.di3;

import dagger.internal.DaggerCollections;
import java.util.Collections;
import java.util.Map;

public final class MapBuilder<K, V> {
    private final Map<K, V> entries;

    private MapBuilder(int expectedSize) {
        this.entries = DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
    }

    public static <K, V> MapBuilder<K, V> builderWithSize(int expectedSize) {
        return new MapBuilder<>(expectedSize);
    }

    public Map<K, V> build() {
        // An empty builder yields the shared empty map; otherwise the result is a read-only view,
        // so later puts on this builder still show through it.
        return this.entries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.entries);
    }

    public MapBuilder<K, V> put(K key, V value) {
        this.entries.put(key, value);
        return this;
    }
}
