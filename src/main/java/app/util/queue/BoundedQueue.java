package app.util.queue;

/**
 * Adds drain to SimpleQueue, which takes an int bound and returns an int.
 */
public interface BoundedQueue<T> extends SimpleQueue<T> {
    int drain(int bound);
}
