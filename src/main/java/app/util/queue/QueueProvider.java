package app.util.queue;

import io.reactivex.Observable;

/**
 * Exposes its items as an RxJava Observable through getQueue.
 */
public interface QueueProvider<T> {

    Observable<T> getQueue();
}
