package app.util.queue;

import io.reactivex.FlowableSubscriber;

/**
 * An RxJava FlowableSubscriber that also offers a boolean accept test for each value.
 */
public interface PredicateQueue<T> extends FlowableSubscriber<T> {
    boolean accept(T value);
}
