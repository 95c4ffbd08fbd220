package perf;

import java.util.NoSuchElementException;

/**
 * A wrapper that can contain either a value, or nothing.
 * @param <T> The object type the Optional class wraps.
 */
public final class Optional<T> {
    // If value is present, this contains the reference of the parameterized type, otherwise it
    // remains a null reference.
    private final T value;

    /**
     * Only empty() uses this constructor; a null value is how absence is stored.
     */
    private Optional() {
        this.value = null;
    }

    private Optional(T value) {
        // Rejecting null keeps null meaning "empty", so of(null) throws instead of quietly
        // returning an empty Optional.
        if (value != null) {
            this.value = value;
        } else {
            throw new NullPointerException("value for optional is empty.");
        }
    }

    /**
     * Creates an Optional that is empty, or contains no value.
     */
    public static <T> Optional<T> empty() {
        // A new instance on each call, so two empty Optionals are never the same reference.
        return new Optional<>();
    }

    /**
     * Creates an Optional that contains a value when present.
     * @param value The value that could either be present or null.
     * @param <T> The type being wrapped.
     */
    public static <T> Optional<T> ofNullable(T value) {
        // Null goes to empty() before it can reach the constructor, which would throw
        // NullPointerException.
        return value == null ? empty() : of(value);
    }

    /**
     * Returns an Optional containing the value passed in.
     * @param value The value being wrapped.
     * @param <T> The type of the value being wrapped.
     */
    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    /**
     * Get the optional value.
     * @return The value being wrapped by this class.
     * @throws NoSuchElementException If this Optional does not contain a value, throw an exception.
     */
    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    /**
     * Checks whether or not the value is present.
     * @return TRUE if a value is present, FALSE otherwise.
     */
    public boolean isPresent() {
        return value != null;
    }
}
