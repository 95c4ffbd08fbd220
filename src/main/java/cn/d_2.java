package cn;

import qm.l_2;
import qm.p_2;

public final class d_2<T> extends a_2<T, T> {

  private final vm.e_2<? super tm.b_2> b;
  private final vm.a_2                 c;

  public d_2(l_2<T> source, vm.e_2<? super tm.b_2> onSubscribe, vm.a_2 onUnsubscribe) {
    super(source);
    this.b = onSubscribe;
    this.c = onUnsubscribe;
  }

  @Override
  protected void q(p_2<? super T> subscriber) {
    a.a(new zm.e_2<>(
        subscriber,
        b,
        c
    ));
  }
}
