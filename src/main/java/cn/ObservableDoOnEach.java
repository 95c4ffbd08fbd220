package cn;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs side-effect callbacks for each signal passing from the upstream source.
 */
public final class c_2<T> extends cn.a_2<T, T> {

  final Consumer<? super T>         b;
  final Consumer<? super Throwable> c;
  final Action                    d;
  final Action                    e;

  /**
   * @param source             upstream
   * @param onNextAction       to be executed as each item passes through
   * @param onErrorAction      to be executed as this observer emits an error notification
   * @param onCompleteAction   to be executed as this observer emits a completed notification
   * @param onAfterTerminate   to be executed after this observer emits a terminal notification
   */
  public c_2(ObservableSource<T> source,
             Consumer<? super T> onNextAction,
             Consumer<? super Throwable> onErrorAction,
             Action onCompleteAction,
             Action onAfterTerminate) {
    super(source);

    this.b = onNextAction;
    this.c = onErrorAction;
    this.d = onCompleteAction;
    this.e = onAfterTerminate;
  }

  @Override
  public void subscribeActual(Observer<? super T> t) {
    // Each subscriber gets its own wrapper, so the done flag is per subscription.
    a.subscribe(new a_2<>(t, b, c, d, e));
  }

  static final class a_2<T> implements Observer<T>, Disposable {
    final Observer<? super T> a;

    final Consumer<? super T>         b;
    final Consumer<? super Throwable> c;
    final Action                    d;
    final Action                    e;

    Disposable f;

    /**
     * Set once a terminal signal has been sent; later onNext and onComplete calls are ignored.
     */
    boolean g;

    a_2(Observer<? super T> actual, Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete, Action onAfterTerminate) {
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
    public void onSubscribe(Disposable d) {
      // Only when DisposableHelper.validate accepts the handle is it stored and this wrapper passed downstream, so
      // dispose goes through f.
      if (DisposableHelper.validate(this.f, d)) {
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
        Exceptions.throwIfFatal(ex);
        f.dispose();
        onError(ex);
        return;
      }

      a.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
      if (g) {
        RxJavaPlugins.onError(t);
        return;
      }

      // Marked done before the callback runs, so a repeated onError goes to RxJavaPlugins.onError instead of
      // downstream.
      g = true;

      try {
        c.accept(t);
      } catch (Throwable innerErr) {
        Exceptions.throwIfFatal(innerErr);
        // Downstream receives one error carrying both the original and the callback's failure.
        t = new CompositeException(t, innerErr);
      }

      a.onError(t);

      // Runs after downstream has seen the error; its failure never reaches downstream.
      try {
        e.run();
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        RxJavaPlugins.onError(ex);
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
        Exceptions.throwIfFatal(ex);
        onError(ex);
        return;
      }
      g = true;

      a.onComplete();

      try {
        e.run();
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        RxJavaPlugins.onError(ex);
      }
    }
  }
}
