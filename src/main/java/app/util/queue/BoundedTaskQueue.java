package app.util.queue;

import org.reactivestreams.Subscription;

/**
 * Combines a bounded queue with the Reactive Streams Subscription methods request and cancel.
 */
public interface BoundedTaskQueue<T> extends BoundedQueue<T>, Subscription {

}
