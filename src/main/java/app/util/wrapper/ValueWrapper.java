package app.util.wrapper;

public abstract class ValueWrapper<T> extends ValueHolder<T> {

    /**
     * The constructor is protected, so only subclasses create instances, and they pass the start
     * value up.
     */
    protected ValueWrapper(T initValue) {
        super(initValue);
    }
}
