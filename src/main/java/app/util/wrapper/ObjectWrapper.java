package app.util.wrapper;

public abstract class ObjectWrapper<T> extends ValueHolder<T> {

    /**
     * The constructor is protected, so only subclasses create instances, and they pass the start
     * value up.
     */
    protected ObjectWrapper(T initValue) {
        super(initValue);
    }
}
