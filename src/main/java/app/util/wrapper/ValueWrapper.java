package app.util.wrapper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract AtomicReference whose protected constructor makes subclasses supply the initial value.
 */
public abstract class ValueWrapper<T> extends AtomicReference<T> {

    protected ValueWrapper(T initValue) {
        super(initValue);
    }
}
