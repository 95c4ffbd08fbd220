package app.util.queue;

/**
 * Redeclares SimpleQueue.poll with the same signature, returning the element type T.
 */
public interface ObservableQueue<T> extends SimpleQueue<T> {

    @Override
    T poll();
}
