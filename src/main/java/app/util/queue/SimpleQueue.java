package app.util.queue;

/**
 * Minimal queue contract: offer reports success as a boolean, alongside poll, clear and isEmpty.
 */
public interface SimpleQueue<T> {
    boolean offer(T value);

    T poll();

    void clear();

    boolean isEmpty();
}
