/*
 * Completable that is also a CompletableObserver: the first onComplete or onError it receives goes
 * to every current subscriber and is replayed to later ones. Subscribers sit in a copy-on-write
 * array in an AtomicReference; add and remove retry via compareAndSet, and termination swaps in
 * TERMINATED so later adds fail.
 */
package app.stream;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class BroadcastSubject extends Completable implements CompletableObserver {
  static final BroadcastSubscription[] EMPTY = new BroadcastSubscription[0];
  /**
   * Distinct from EMPTY though also empty; compared by reference, it marks that a terminal signal
   * was delivered.
   */
  static final BroadcastSubscription[] TERMINATED = new BroadcastSubscription[0];
  final AtomicReference<BroadcastSubscription[]> subscribers = new AtomicReference(EMPTY);
  final AtomicBoolean done = new AtomicBoolean();
  /**
   * Set before subscribers are swapped to TERMINATED, so a late subscriber whose add fails reads
   * it and receives the error.
   */
  Throwable error;

  BroadcastSubject() {}

  public static BroadcastSubject create() {
    return new BroadcastSubject();
  }

  /**
   * Per-subscriber handle whose own reference to the parent doubles as the disposed flag;
   * getAndSet(null) makes dispose remove it at most once.
   */
  static final class BroadcastSubscription extends AtomicReference<BroadcastSubject> implements Disposable {
    final CompletableObserver actual;

    BroadcastSubscription(CompletableObserver actual2, BroadcastSubject parent) {
      this.actual = actual2;
      lazySet(parent);
    }

    public boolean isDisposed() {
      return get() == null;
    }

    public void dispose() {
      BroadcastSubject parent = getAndSet(null);
      if (parent != null) {
        parent.remove(this);
      }
    }
  }

  @Override
  protected void subscribeActual(CompletableObserver observer) {
    BroadcastSubscription ps = new BroadcastSubscription(observer, this);
    // onSubscribe runs before add, so an observer that disposes there is removed again right after
    // being added.
    observer.onSubscribe(ps);
    if (add(ps)) {
      if (ps.isDisposed()) {
        remove(ps);
        return;
      }
      return;
    }
    // add failed, so the subject already terminated: replay the stored error, or completion when
    // there was none.
    Throwable th = this.error;
    if (th != null) {
      observer.onError(th);
    } else {
      observer.onComplete();
    }
  }

  public void onSubscribe(Disposable s) {
    // Upstream is only disposed if this subject already terminated; otherwise it is left running.
    if (this.subscribers.get() == TERMINATED) {
      s.dispose();
    }
  }

  public void onError(Throwable t) {
    ObjectHelper.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
    if (this.done.compareAndSet(false, true)) {
      this.error = t;
      for (BroadcastSubscription ps : this.subscribers.getAndSet(TERMINATED)) {
        ps.actual.onError(t);
      }
      return;
    }
    // A repeated error never reaches subscribers; it goes to RxJavaPlugins.onError instead.
    RxJavaPlugins.onError(t);
  }

  public void onComplete() {
    if (this.done.compareAndSet(false, true)) {
      for (BroadcastSubscription ps : this.subscribers.getAndSet(TERMINATED)) {
        ps.actual.onComplete();
      }
    }
  }

  // Copy-on-write insert; fails once the subject has terminated
  boolean add(BroadcastSubscription ps) {
    BroadcastSubscription[] a;
    BroadcastSubscription[] b;
    do {
      a = this.subscribers.get();
      if (a == TERMINATED) {
        return false;
      }
      int len = a.length;
      b = new BroadcastSubscription[(len + 1)];
      System.arraycopy(a, 0, b, 0, len);
      b[len] = ps;
    } while (!this.subscribers.compareAndSet(a, b));
    return true;
  }

  // Copy-on-write removal of a single subscription
  void remove(BroadcastSubscription ps) {
    BroadcastSubscription[] a;
    BroadcastSubscription[] b;
    do {
      a = this.subscribers.get();
      int len = a.length;
      if (len != 0) {
        int j = -1;
        int i = 0;
        while (true) {
          if (i < len) {
            if (a[i] == ps) {
              j = i;
              break;
            }
            i++;
          } else {
            break;
          }
        }
        // Subscription not found, e.g. already removed, so nothing changes.
        if (j < 0) {
          return;
        }
        if (len == 1) {
          // Reuses the shared EMPTY array rather than allocating a zero-length copy.
          b = EMPTY;
        } else {
          // For len 3 and j 1, index 0 is copied first, then index 2 moves into slot 1.
          b = new BroadcastSubscription[(len - 1)];
          System.arraycopy(a, 0, b, 0, j);
          System.arraycopy(a, j + 1, b, j, (len - j) - 1);
        }
      } else {
        return;
      }
    } while (!this.subscribers.compareAndSet(a, b));
  }

  public boolean hasComplete() {
    return this.subscribers.get() == TERMINATED && this.error == null;
  }

  public boolean hasThrowable() {
    return this.subscribers.get() == TERMINATED && this.error != null;
  }
}
