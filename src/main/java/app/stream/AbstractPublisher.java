/*
 * Base type that is both an RxJava Observable and an Observer of the same T.
 */
package app.stream;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class AbstractPublisher<T> extends Observable<T> implements Observer<T> {
}
