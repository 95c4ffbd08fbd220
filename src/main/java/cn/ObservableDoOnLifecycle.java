/*
 * Wraps an upstream Observable so that given callbacks run when a downstream observer subscribes
 * and when it disposes, by passing each subscriber through RxJava's DisposableLambdaObserver.
 */
package cn;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.DisposableLambdaObserver;

public final class ObservableDoOnLifecycle<T> extends AbstractObservableWithUpstream<T, T> {

  private final Consumer<? super Disposable> onSubscribe;
  private final Action                 onDispose;

  public ObservableDoOnLifecycle(Observable<T> source, Consumer<? super Disposable> onSubscribe, Action onUnsubscribe) {
    super(source);
    this.onSubscribe = onSubscribe;
    this.onDispose = onUnsubscribe;
  }

  @Override
  protected void subscribeActual(Observer<? super T> subscriber) {
    // A new DisposableLambdaObserver is made per subscriber, so each subscription gets its own
    // onSubscribe and onDispose calls.
    source.subscribe(new DisposableLambdaObserver<>(
        subscriber,
        onSubscribe,
        onDispose
    ));
  }
}
