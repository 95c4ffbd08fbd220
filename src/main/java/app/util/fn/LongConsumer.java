package app.util.fn;

/**
 * {@code LongConsumer} - Consumer for primitive long values.
 */
public interface LongConsumer {
    /**
     * Takes a primitive long, so callers avoid boxing to Long.
     */
    void accept(long value);
}
