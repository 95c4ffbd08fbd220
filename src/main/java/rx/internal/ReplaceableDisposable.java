/*
 * Holds one Disposable in an atomic reference that can be swapped without disposing the old one;
 * DisposableHelper performs the swap, disposal and disposed check, so replace returns false once
 * disposed.
 */
package rx.internal;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaceableDisposable extends AtomicReference<Disposable> implements Disposable {

    public ReplaceableDisposable() {
    }

    public ReplaceableDisposable(Disposable d) {
        lazySet(d);
    }

    public boolean replace(Disposable d) {
        return DisposableHelper.replace(this, d);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
