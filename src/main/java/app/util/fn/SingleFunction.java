package app.util.fn;

/**
 * {@code SingleFunction} - Function type for one-argument methods.
 */
public interface SingleFunction<T, R> {
    /**
     * Maps one argument to one result of type R.
     */
    R apply(T t);
}
