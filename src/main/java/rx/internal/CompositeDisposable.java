package rx.internal;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds child disposables; once disposed, it disposes anything added later instead of keeping it.
 */
public final class CompositeDisposable implements tm.b_2, wm.a_2 {

    List<tm.b_2> disposables;

    /**
     * Volatile so the unlocked fast-path checks see a dispose made on another thread; each check
     * is repeated under the lock.
     */
    volatile boolean disposed;

    /**
     * Disposes every item even if some throw. A single failure is rethrown through in.e_2.e, and
     * several are wrapped together in um.a_2.
     */
    void disposeAll(List<tm.b_2> disposables) {
        if (disposables == null) {
            return;
        }
        List<Throwable> errors = null;
        for (tm.b_2 disposable : disposables) {

            try {
                disposable.dispose();
            } catch (Throwable ex) {
                um.b_2.b(ex);
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw in.e_2.e(errors.get(0));
            }
            throw new um.a_2(errors);
        }
    }

    @Override
    public boolean c(tm.b_2 resource) {
        // Disposes the resource only if it was found and removed, so a resource that was never
        // added is left alone.
        if (a(resource)) {
            resource.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean b(tm.b_2 resource) {
        xm.b_2.d(resource, "d is null");
        // After dispose, an added resource is disposed at once and false is returned, so nothing
        // added late is kept.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<tm.b_2> ds = disposables;
                    if (ds == null) {
                        // The list is created on the first add, so a container that never receives
                        // anything allocates none.
                        ds = new LinkedList<tm.b_2>();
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
    public boolean a(tm.b_2 Disposable) {
        xm.b_2.d(Disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<tm.b_2> ds = disposables;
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
        List<tm.b_2> ds;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag is set and the list detached under the lock, so a concurrent add sees
            // disposed and disposes its own resource.
            disposed = true;
            ds = disposables;
            disposables = null;
        }

        // Runs outside the lock so child dispose calls never execute while this monitor is held.
        disposeAll(ds);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
