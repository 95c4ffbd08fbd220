/*
 * Groups Disposables so they can be disposed together: add stores a resource unless the container
 * is already disposed, in which case it disposes the resource at once; delete removes without
 * disposing, and remove removes and then disposes. The list is created lazily and guarded by the
 * instance lock, while the volatile disposed flag lets each method skip the lock once disposal has
 * happened. dispose sets the flag and detaches the list under the lock, then disposes the items
 * after releasing it, so each item's dispose code runs without the lock held.
 */
package rx.internal;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Null until the first add and again after dispose; as a LinkedList it accepts the same
     * resource twice, and delete removes one occurrence at a time.
     */
    List<Disposable> disposables;

    volatile boolean disposed;

    /**
     * Disposes every item even if some throw. A single failure is rethrown through ExceptionHelper.wrapOrThrow, and
     * several are wrapped together in CompositeException.
     */
    void disposeAll(List<Disposable> disposables) {
        if (disposables == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Disposable disposable : disposables) {

            try {
                disposable.dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean remove(Disposable resource) {
        // delete returns false once the container is disposed, so remove then returns false and
        // leaves the resource undisposed.
        if (delete(resource)) {
            resource.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable resource) {
        ObjectHelper.requireNonNull(resource, "d is null");
        if (!disposed) {
            synchronized (this) {
                // Checked again under the lock because dispose may have run between the unlocked
                // check and taking the lock.
                if (!disposed) {
                    List<Disposable> ds = disposables;
                    if (ds == null) {
                        ds = new LinkedList<Disposable>();
                        disposables = ds;
                    }
                    ds.add(resource);
                    return true;
                }
            }
        }
        resource.dispose();
        return false;

    }

    @Override
    public boolean delete(Disposable Disposable) {
        ObjectHelper.requireNonNull(Disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> ds = disposables;
            if (ds == null || !ds.remove(Disposable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> ds;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            ds = disposables;
            disposables = null;
        }

        disposeAll(ds);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
