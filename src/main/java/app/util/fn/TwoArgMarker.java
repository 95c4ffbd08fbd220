package app.util.fn;

/**
 * Marker interface with two type parameters.
 */
public interface TwoArgMarker<T1, T2> {}
