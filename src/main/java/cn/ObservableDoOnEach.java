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
public final class ObservableDoOnEach<T> extends AbstractObservableWithUpstream<T, T> {

  final Consumer<? super T>         onNext;
  final Consumer<? super Throwable> onError;
  final Action                    onComplete;
  final Action                    onAfterTerminate;

  /**
   * @param source             upstream
   * @param onNextAction       to be executed as each item passes through
   * @param onErrorAction      to be executed as this observer emits an error notification
   * @param onCompleteAction   to be executed as this observer emits a completed notification
   * @param onAfterTerminate   to be executed after this observer emits a terminal notification
   */
  public ObservableDoOnEach(ObservableSource<T> source,
             Consumer<? super T> onNextAction,
             Consumer<? super Throwable> onErrorAction,
             Action onCompleteAction,
             Action onAfterTerminate) {
    super(source);

    this.onNext = onNextAction;
    this.onError = onErrorAction;
    this.onComplete = onCompleteAction;
    this.onAfterTerminate = onAfterTerminate;
  }

  @Override
  public void subscribeActual(Observer<? super T> t) {
    // Each subscriber gets its own wrapper, so the done flag is per subscription.
    source.subscribe(new DoOnEachObserver<>(t, onNext, onError, onComplete, onAfterTerminate));
  }

  static final class DoOnEachObserver<T> implements Observer<T>, Disposable {
    final Observer<? super T> downstream;

    final Consumer<? super T>         onNext;
    final Consumer<? super Throwable> onError;
    final Action                    onComplete;
    final Action                    onAfterTerminate;

    Disposable upstream;

    /**
     * Set once a terminal signal has been sent; later onNext and onComplete calls are ignored.
     */
    boolean done;

    DoOnEachObserver(Observer<? super T> actual, Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete, Action onAfterTerminate) {
      this.downstream = actual;
      this.onNext = onNext;
      this.onError = onError;
      this.onComplete = onComplete;
      this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    public void dispose() {
      upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }

    @Override
    public void onSubscribe(Disposable d) {
      // Only when DisposableHelper.validate accepts the handle is it stored and this wrapper passed downstream, so
      // dispose goes through upstream.
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onNext(T t) {
      if (done) {
        return;
      }

      try {
        onNext.accept(t);
      } catch (Throwable ex) {
        // A throwing onNext callback disposes upstream and ends the stream with that error; the
        // item is not forwarded.
        Exceptions.throwIfFatal(ex);
        upstream.dispose();
        onError(ex);
        return;
      }

      downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
      if (done) {
        RxJavaPlugins.onError(t);
        return;
      }

      // Marked done before the callback runs, so a repeated onError goes to RxJavaPlugins.onError instead of
      // downstream.
      done = true;

      try {
        onError.accept(t);
      } catch (Throwable innerErr) {
        Exceptions.throwIfFatal(innerErr);
        // Downstream receives one error carrying both the original and the callback's failure.
        t = new CompositeException(t, innerErr);
      }

      downstream.onError(t);

      // Runs after downstream has seen the error; its failure never reaches downstream.
      try {
        onAfterTerminate.run();
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        RxJavaPlugins.onError(ex);
      }
    }

    @Override
    public void onComplete() {
      if (done) {
        return;
      }

      // The complete callback runs before done is set, so its failure still ends the stream as
      // onError.
      try {
        onComplete.run();
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        onError(ex);
        return;
      }
      done = true;

      downstream.onComplete();

      try {
        onAfterTerminate.run();
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        RxJavaPlugins.onError(ex);
      }
    }
  }
}
