package rx.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The current disposable is the AtomicReference value itself, so no separate field is needed.
 */
public final class ReplaceableDisposable extends AtomicReference<tm.b_2> implements tm.b_2 {

    public ReplaceableDisposable() {
    }

    public ReplaceableDisposable(tm.b_2 d) {
        // lazySet is enough here because the object is not yet shared during construction.
        lazySet(d);
    }

    public boolean replace(tm.b_2 d) {
        return wm.b_2.e(this, d);
    }

    @Override
    public void dispose() {
        wm.b_2.a(this);
    }

    @Override
    public boolean isDisposed() {
        return wm.b_2.d(get());
    }
}
