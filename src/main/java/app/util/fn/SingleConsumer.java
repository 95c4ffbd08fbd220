package app.util.fn;

/**
 * {@code SingleConsumer} - Consumer for one-argument side-effect methods.
 */
public interface SingleConsumer<T> {
    /**
     * Called for its side effect only; nothing is returned.
     */
    void accept(T t);
}
