package app.di3;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScopedProvider<T> implements ManagedProvider<T> {
    /**
     * This sentinel separates "not computed yet" from a provider that returned null.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile ManagedProvider<T> provider;

    private ScopedProvider(ManagedProvider<T> provider2) {
        this.provider = provider2;
    }

    public static <P extends ManagedProvider<T>, T> ManagedProvider<T> of(P p) {
        Preconditions.checkNotNull(p);
        // An existing ScopedProvider is returned as is, so wrapping twice adds no layer.
        return p instanceof ScopedProvider ? p : new ScopedProvider(p);
    }

    @Deprecated
    public static <P extends Provider<T>, T> Provider<T> ofLegacy(P p) {
        return of(ProviderAdapters.asLazy(p));
    }

    private static Object checkResult(Object obj, Object obj2) {
        // The instance can already be set only if provider.get() re-entered get() on this thread.
        // An identical result is accepted.
        boolean z = obj != UNINITIALIZED;
        if (z && obj != obj2) {
            StringBuilder sb = new StringBuilder();
            sb.append("Scoped provider was invoked recursively returning different results: ");
            sb.append(obj);
            sb.append(" & ");
            sb.append(obj2);
            sb.append(". This is likely due to a circular dependency.");
            throw new IllegalStateException(sb.toString());
        }
        return obj2;
    }

    // Double-checked locking: the wrapped provider is called once, then released.
    @Override
    public T get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                Object obj3 = this.instance;
                if (obj3 == obj2) {
                    obj = this.provider.get();
                    this.instance = checkResult(this.instance, obj);
                    // Dropping the provider lets it be collected; it is never called again.
                    this.provider = null;
                } else {
                    obj = obj3;
                }
            }
        }
        return (T) obj;
    }
}
