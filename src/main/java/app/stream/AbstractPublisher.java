package app.stream;

import qm.l_2;
import qm.p_2;

/**
 * Declares no members; subclasses get everything from the two supertypes.
 */
public abstract class AbstractPublisher<T> extends l_2<T> implements p_2<T> {
}
