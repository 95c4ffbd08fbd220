package app.rx.android;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import qm.q_2;

public final class AndroidSchedulers {
    private static final q_2 MAIN_THREAD = rm.a_2.d(new Callable<q_2>() {
        @Override
        public q_2 call() {
            return MainThreadHolder.INSTANCE;
        }
    });

    /**
     * Holder class: the main-looper Handler is created only when MainThreadHolder is first
     * accessed.
     */
    private static final class MainThreadHolder {
        static final q_2 INSTANCE = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    public static q_2 mainThread() {
        return rm.a_2.e(MAIN_THREAD);
    }
}
