package app.util.wrapper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract AtomicReference whose protected constructor makes subclasses supply the initial value.
 */
public abstract class ObjectWrapper<T> extends AtomicReference<T> {

    protected ObjectWrapper(T initValue) {
        super(initValue);
    }
}
