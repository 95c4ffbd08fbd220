/*
 * Runs RxJava work on an Android Handler by wrapping each task in a ScheduledRunnable and posting
 * it as a delayed Message whose callback is that wrapper. Direct scheduling posts straight to the
 * handler. Each HandlerWorker tags its messages with itself, so disposing the worker removes all
 * of its pending messages at once. The async flag marks posted messages asynchronous, and
 * disposing a single task removes its wrapper from the handler's queue.
 */
package app.rx.android;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

final class HandlerScheduler extends Scheduler {
    private final boolean async;
    private final Handler handler;

    /**
     * z is the async flag; when true, every message posted by this scheduler or its workers is
     * marked asynchronous.
     */
    HandlerScheduler(Handler handler, boolean z) {
        this.handler = handler;
        this.async = z;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    @SuppressLint({"NewApi"})
    public Disposable scheduleDirect(Runnable runnable, long j, TimeUnit timeUnit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        } else if (timeUnit != null) {
            // RxJavaPlugins.onSchedule lets a registered hook wrap the task before posting, and
            // the wrapper is also the Disposable returned to the caller.
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, RxJavaPlugins.onSchedule(runnable));
            Message obtain = Message.obtain(this.handler, scheduledRunnable);
            if (this.async) {
                obtain.setAsynchronous(true);
            }
            // TimeUnit.toMillis truncates, so sub-millisecond delays shrink; for example, 500
            // microseconds becomes 0 and the task is posted with no delay.
            this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(j));
            return scheduledRunnable;
        } else {
            throw new NullPointerException("unit == null");
        }
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private final boolean async;
        private volatile boolean disposed;
        private final Handler handler;

        HandlerWorker(Handler handler2, boolean z) {
            this.handler = handler2;
            this.async = z;
        }

        @Override
        @SuppressLint({"NewApi"})
        public Disposable schedule(Runnable runnable, long j, TimeUnit timeUnit) {
            if (runnable == null) {
                throw new NullPointerException("run == null");
            } else if (timeUnit == null) {
                throw new NullPointerException("unit == null");
            } else if (this.disposed) {
                // Once disposed, the worker posts nothing and returns Disposables.disposed().
                return Disposables.disposed();
            } else {
                ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, RxJavaPlugins.onSchedule(runnable));
                Message obtain = Message.obtain(this.handler, scheduledRunnable);
                // Tagging the message with this worker is what lets dispose() drop every pending
                // message of this worker through removeCallbacksAndMessages(this).
                obtain.obj = this;
                if (this.async) {
                    obtain.setAsynchronous(true);
                }
                this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(j));
                // The worker may have been disposed while the message was being posted.
                if (!this.disposed) {
                    return scheduledRunnable;
                }
                this.handler.removeCallbacks(scheduledRunnable);
                return Disposables.disposed();
            }
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private volatile boolean disposed;
        private final Handler handler;
        private final Runnable runnable;

        ScheduledRunnable(Handler handler2, Runnable runnable2) {
            this.handler = handler2;
            this.runnable = runnable2;
        }

        @Override
        public void dispose() {
            // Removing the callback drops the message if it is still queued; a run that has
            // already started is not interrupted.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        public void run() {
            try {
                this.runnable.run();
            } catch (Throwable th) {
                // Any Throwable is handed to RxJavaPlugins.onError instead of propagating out of run() into the
                // Looper.
                RxJavaPlugins.onError(th);
            }
        }
    }
}
