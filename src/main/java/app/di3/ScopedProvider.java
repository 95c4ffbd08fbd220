/*
 * Caches the first result of a wrapped provider and hands back that same object on every later
 * get, across threads. of wraps at most once, ofLegacy first adapts a plain Provider, and a
 * private sentinel lets even a null result count as stored.
 */
package app.di3;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScopedProvider<T> implements ManagedProvider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile ManagedProvider<T> provider;

    private ScopedProvider(ManagedProvider<T> provider) {
        this.provider = provider;
    }

    public static <P extends ManagedProvider<T>, T> ManagedProvider<T> of(P provider) {
        Preconditions.checkNotNull(provider);
        // An already scoped provider is returned as is, so wrapping twice adds no second cache
        // layer.
        return provider instanceof ScopedProvider ? provider : new ScopedProvider(provider);
    }

    @Deprecated
    public static <P extends Provider<T>, T> Provider<T> ofLegacy(P provider) {
        return of(ProviderAdapters.asLazy(provider));
    }

    /**
     * If a reentrant get stored a value while provider.get was running, the new result must be the
     * very same object; stored A and new B throws IllegalStateException.
     */
    private static Object checkResult(Object currentInstance, Object newInstance) {
        boolean initialized = currentInstance != UNINITIALIZED;
        if (initialized && currentInstance != newInstance) {
            StringBuilder sb = new StringBuilder();
            sb.append("Scoped provider was invoked recursively returning different results: ");
            sb.append(currentInstance);
            sb.append(" & ");
            sb.append(newInstance);
            sb.append(". This is likely due to a circular dependency.");
            throw new IllegalStateException(sb.toString());
        }
        return newInstance;
    }

    // Double-checked locking: the wrapped provider is called once, then released.
    @Override
    public T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                Object current = this.instance;
                if (current == uninitialized) {
                    result = this.provider.get();
                    this.instance = checkResult(this.instance, result);
                    // Dropping the reference lets the wrapped provider and what it holds be
                    // collected once a value is cached.
                    this.provider = null;
                } else {
                    result = current;
                }
            }
        }
        return (T) result;
    }
}
