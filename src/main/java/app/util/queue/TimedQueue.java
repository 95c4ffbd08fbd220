package app.util.queue;

import io.reactivex.disposables.Disposable;

/**
 * A bounded queue that is also an RxJava Disposable, so it adds dispose and isDisposed.
 */
public interface TimedQueue<T> extends BoundedQueue<T>, Disposable {

}
