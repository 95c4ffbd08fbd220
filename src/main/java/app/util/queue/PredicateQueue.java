package app.util.queue;

import qm.i_2;

public interface PredicateQueue<T> extends i_2<T> {
    /**
     * Adds a boolean test on a single value to the queue contract.
     */
    boolean accept(T value);
}
