package app.util.fn;

/**
 * {@code SinglePredicate} - Predicate for one-argument methods.
 */
public interface SinglePredicate<T> {
    /**
     * Returns true when the argument passes the test.
     */
    boolean test(T t);
}
