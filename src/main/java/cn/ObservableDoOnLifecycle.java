package cn;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.DisposableLambdaObserver;

public final class d_2<T> extends a_2<T, T> {

  private final Consumer<? super Disposable> b;
  private final Action                 c;

  public d_2(Observable<T> source, Consumer<? super Disposable> onSubscribe, Action onUnsubscribe) {
    super(source);
    this.b = onSubscribe;
    this.c = onUnsubscribe;
  }

  @Override
  protected void subscribeActual(Observer<? super T> subscriber) {
    a.subscribe(new DisposableLambdaObserver<>(
        subscriber,
        b,
        c
    ));
  }
}
