package rx.internal;

import qm.p_2;
import qm.t_2;

public enum EmptyDisposable implements ym.c_2<Object> {

    INSTANCE,
    /**
     * isDisposed is true only for INSTANCE, so NEVER reports itself as not disposed.
     */
    NEVER;

    /**
     * onSubscribe comes first so the observer holds a disposable before any terminal signal.
     */
    public static void errorSingle(Throwable e, t_2<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    @Override
    public int e(int mode) {
        // Keeps only bit 2 of the request: 3 gives 2, 2 gives 2, 1 gives 0.
        return mode & 2;
    }

    /**
     * This source is always empty, so offer always throws, poll returns null and isEmpty is true.
     */
    @Override
    public boolean offer(Object v)  { throw new UnsupportedOperationException("Should not be called!"); }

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

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    public static void errorObserver(Throwable e, p_2<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void errorCompletable(Throwable e, qm.d_2 observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void completeCompletable(qm.d_2 observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void completeObserver(p_2<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }
}
