package cn;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Observable that wraps an upstream source.
 */
/*package*/ abstract class AbstractObservableWithUpstream<T, U> extends Observable<U> {

  /**
   * Upstream source; subclasses subscribe to it when they are subscribed.
   */
  protected final ObservableSource<T> source;

  /*package*/ AbstractObservableWithUpstream(ObservableSource<T> source) {
    this.source = source;
  }
}
