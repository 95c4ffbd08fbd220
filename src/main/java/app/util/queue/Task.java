package app.util.queue;

import java.util.concurrent.Callable;

/**
 * Redeclares call without a throws clause, so implementations cannot throw checked exceptions and
 * callers need not catch them.
 */
public interface Task<T> extends Callable<T> {
    @Override
    T call();
}
