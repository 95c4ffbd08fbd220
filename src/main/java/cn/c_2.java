package cn;

import qm.o_2;
import qm.p_2;

/**
 * Runs side-effect callbacks for each signal passing from the upstream source.
 */
public final class c_2<T> extends cn.a_2<T, T> {

  final vm.e_2<? super T>         b;
  final vm.e_2<? super Throwable> c;
  final vm.a_2                    d;
  final vm.a_2                    e;

  /**
   * @param source             upstream
   * @param onNextAction       to be executed as each item passes through
   * @param onErrorAction      to be executed as this observer emits an error notification
   * @param onCompleteAction   to be executed as this observer emits a completed notification
   * @param onAfterTerminate   to be executed after this observer emits a terminal notification
   */
  public c_2(o_2<T> source,
             vm.e_2<? super T> onNextAction,
             vm.e_2<? super Throwable> onErrorAction,
             vm.a_2 onCompleteAction,
             vm.a_2 onAfterTerminate) {
    super(source);

    this.b = onNextAction;
    this.c = onErrorAction;
    this.d = onCompleteAction;
    this.e = onAfterTerminate;
  }

  @Override
  public void q(p_2<? super T> t) {
    // Each subscriber gets its own wrapper, so the done flag is per subscription.
    a.a(new a_2<>(t, b, c, d, e));
  }

  static final class a_2<T> implements p_2<T>, tm.b_2 {
    final p_2<? super T> a;

    final vm.e_2<? super T>         b;
    final vm.e_2<? super Throwable> c;
    final vm.a_2                    d;
    final vm.a_2                    e;

    tm.b_2 f;

    /**
     * Set once a terminal signal has been sent; later onNext and onComplete calls are ignored.
     */
    boolean g;

    a_2(p_2<? super T> actual, vm.e_2<? super T> onNext, vm.e_2<? super Throwable> onError, vm.a_2 onComplete, vm.a_2 onAfterTerminate) {
      this.a = actual;
      this.b = onNext;
      this.c = onError;
      this.d = onComplete;
      this.e = onAfterTerminate;
    }

    @Override
    public void dispose() {
      f.dispose();
    }

    @Override
    public boolean isDisposed() {
      return f.isDisposed();
    }

    @Override
    public void onSubscribe(tm.b_2 d) {
      // Only when wm.b_2.j accepts the handle is it stored and this wrapper passed downstream, so
      // dispose goes through f.
      if (wm.b_2.j(this.f, d)) {
        this.f = d;
        a.onSubscribe(this);
      }
    }

    @Override
    public void onNext(T t) {
      if (g) {
        return;
      }

      try {
        b.accept(t);
      } catch (Throwable ex) {
        // A throwing onNext callback disposes upstream and ends the stream with that error; the
        // item is not forwarded.
        um.b_2.b(ex);
        f.dispose();
        onError(ex);
        return;
      }

      a.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
      if (g) {
        jn.a_2.o(t);
        return;
      }

      // Marked done before the callback runs, so a repeated onError goes to jn.a_2.o instead of
      // downstream.
      g = true;

      try {
        c.accept(t);
      } catch (Throwable innerErr) {
        um.b_2.b(innerErr);
        // Downstream receives one error carrying both the original and the callback's failure.
        t = new um.a_2(t, innerErr);
      }

      a.onError(t);

      // Runs after downstream has seen the error; its failure never reaches downstream.
      try {
        e.run();
      } catch (Throwable ex) {
        um.b_2.b(ex);
        jn.a_2.o(ex);
      }
    }

    @Override
    public void onComplete() {
      if (g) {
        return;
      }

      // The complete callback runs before done is set, so its failure still ends the stream as
      // onError.
      try {
        d.run();
      } catch (Throwable ex) {
        um.b_2.b(ex);
        onError(ex);
        return;
      }
      g = true;

      a.onComplete();

      try {
        e.run();
      } catch (Throwable ex) {
        um.b_2.b(ex);
        jn.a_2.o(ex);
      }
    }
  }
}
