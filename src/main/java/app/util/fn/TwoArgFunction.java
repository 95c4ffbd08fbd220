package app.util.fn;

/**
 * {@code TwoArgFunction} - Function type for two-argument methods.
 */
public interface TwoArgFunction<T1, T2, R> {
    /**
     * Combines both arguments into a single result of type R.
     */
    R apply(T1 t1, T2 t2);
}
