package app.util.queue;

import qm.l_2;

public interface QueueProvider<T> {

    /**
     * Hands out the provider's queue, typed on the same element T.
     */
    l_2<T> getQueue();
}
