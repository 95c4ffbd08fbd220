package cn;

import qm.l_2;
import qm.o_2;

/**
 * Observable that wraps an upstream source.
 */
/*package*/ abstract class a_2<T, U> extends l_2<U> {

  /**
   * Upstream source; subclasses subscribe to it when they are subscribed.
   */
  protected final o_2<T> a;

  /*package*/ a_2(o_2<T> source) {
    this.a = source;
  }
}
