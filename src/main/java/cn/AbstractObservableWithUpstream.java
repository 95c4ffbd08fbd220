package cn;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Observable that wraps an upstream source.
 */
/*package*/ abstract class a_2<T, U> extends Observable<U> {

  /**
   * Upstream source; subclasses subscribe to it when they are subscribed.
   */
  protected final ObservableSource<T> a;

  /*package*/ a_2(ObservableSource<T> source) {
    this.a = source;
  }
}
