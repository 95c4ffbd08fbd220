/*
 * Wraps a non-null Provider as a ManagedProvider whose get calls straight through each time,
 * caching nothing; null input fails at once.
 */
package app.di3;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProviderAdapters {
    public static <T> ManagedProvider<T> asLazy(final Provider<T> provider) {
        Preconditions.checkNotNull(provider);
        return new ManagedProvider<T>() {
            @Override 
            public T get() {
                return provider.get();
            }
        };
    }
}
