/*
 * Shared observable that completes each subscriber at once and emits nothing; the private
 * constructor leaves INSTANCE as the only instance.
 */
package cn;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;

/**
 * Observable that completes immediately without emitting items.
 */
public final class ObservableEmpty extends Observable<Object> implements ScalarCallable<Object> {
  public static final Observable<Object> INSTANCE = new ObservableEmpty();

  private ObservableEmpty() {
  }

  @Override
  protected void subscribeActual(Observer<? super Object> t) {
    EmptyDisposable.complete(t);
  }

  /**
   * Returning null as a ScalarCallable marks the source as empty to RxJava operators that check
   * for it.
   */
  @Override public Object call() {
    return null;
  }
}
