package app.util.fn;

/**
 * {@code TwoArgConsumer} - Consumer for two-argument side-effect methods.
 */
public interface TwoArgConsumer<T1, T2> {
    /**
     * Called for its side effect only; nothing is returned.
     */
    void accept(T1 t1, T2 t2);
}
