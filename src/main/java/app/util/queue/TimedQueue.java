package app.util.queue;

import tm.b_2;

/**
 * Joins the bounded drain contract with another interface and declares no members of its own.
 */
public interface TimedQueue<T> extends BoundedQueue<T>, b_2 {

}
