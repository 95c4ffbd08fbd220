/*
 * An enum-based empty QueueDisposable handed to observers that finish at once: each static helper
 * calls onSubscribe with INSTANCE before signalling onError or onComplete, the order observers
 * expect. As a queue it is always empty, poll returns null and both offer methods throw.
 */
package rx.internal;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.internal.fuseable.QueueDisposable;

public enum EmptyDisposable implements QueueDisposable<Object> {

    INSTANCE,
    NEVER;

    public static void errorSingle(Throwable e, SingleObserver<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    @Override
    public int requestFusion(int mode) {
        // Keeps only the bit valued 2 of the requested mode: mode 3 gives 2 and mode 1 gives 0.
        return mode & 2;
    }

    @Override
    public boolean offer(Object v)  { throw new UnsupportedOperationException("Should not be called!"); }

    @Override
    public boolean offer(Object v1, Object v2) { throw new UnsupportedOperationException("Should not be called!"); }

    @Override
    public Object poll() { return null; }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        // nothing to do
    }

    @Override
    public void dispose() {
        // nothing to do
    }

    /**
     * INSTANCE reports itself disposed and NEVER does not, and dispose changes neither.
     */
    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    public static void errorObserver(Throwable e, Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void errorCompletable(Throwable e, CompletableObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void completeCompletable(CompletableObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void completeObserver(Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }
}
