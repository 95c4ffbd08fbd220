/*
 * Supplies an RxJava Scheduler that runs work on the Android main looper, created lazily as a
 * HandlerScheduler with asynchronous messages off. mainThread() passes the stored scheduler
 * through RxAndroidPlugins, so a registered hook can replace it.
 */
package app.rx.android;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return MainThreadHolder.INSTANCE;
        }
    });

    private static final class MainThreadHolder {
        static final Scheduler INSTANCE = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(MAIN_THREAD);
    }
}
