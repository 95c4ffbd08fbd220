package cn;

import qm.l_2;
import qm.p_2;

/**
 * Observable that completes immediately without emitting items.
 */
public final class e_2 extends l_2<Object> implements ym.f_2<Object> {
  /**
   * Single shared instance; the private constructor prevents others.
   */
  public static final l_2<Object> a = new e_2();

  private e_2() {
  }

  @Override
  protected void q(p_2<? super Object> t) {
    wm.c_2.d(t);
  }

  @Override public Object call() {
    return null;
  }
}
