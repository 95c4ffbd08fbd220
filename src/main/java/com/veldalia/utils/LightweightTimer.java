/*
 * Runs a Runnable repeatedly at a millisecond interval by posting a self-rescheduling delegate to
 * a Handler bound to the looper of the thread that built the timer. setOnTickHandler wraps the
 * callback in that delegate, and start() schedules its first run one interval later, after
 * stopping any cycle already running. stop() removes pending posts of the delegate and clears the
 * ticking flag. The delegate reads mInterval on every repost, so setInterval takes effect from the
 * next tick onward.
 */
package com.veldalia.utils;

import android.os.Handler;
import android.os.Looper;

// Repeating timer built on an android.os.Handler and a Runnable, so ticks are posted
// to the looper of the thread that created the timer instead of spawning separate threads.
public class LightweightTimer {

    private Handler mHandler;
    private Runnable mDelegate;
    private Runnable mTickHandler;
    private int mInterval;
    private boolean mTicking;


    public LightweightTimer(int intervalMs) {
        this.mInterval = intervalMs;
        this.mHandler = new Handler(Looper.myLooper());
    }

    public LightweightTimer(int intervalMs, Runnable onTick) {
        this.mInterval = intervalMs;
        this.setOnTickHandler(onTick);
        this.mHandler = new Handler(Looper.myLooper());


    }

    private void setOnTickHandler(Runnable onTick) {


        // A null callback leaves any earlier callback and delegate in place, so start(int,
        // Runnable) with null keeps ticking the previous one.
        if (onTick == null ) {
            return;
        }

        this.mTickHandler = onTick;

        // Reschedules itself before running the tick handler
        this.mDelegate = new Runnable() {
            @Override
            public void run() {
                if (LightweightTimer.this.mTickHandler == null) {
                    return;
                }

                // Because the next post is queued before the callback runs, ticks are spaced start
                // to start whatever the callback's duration, and a stop() called from inside the
                // callback still removes that post.
                LightweightTimer.this.mHandler.postDelayed(LightweightTimer.this.mDelegate, LightweightTimer.this.mInterval);
                LightweightTimer.this.mTickHandler.run();
            }
        };
    }

    public int getInterval() {
        return this.mInterval;
    }

    public boolean getIsTicking() {
        return this.mTicking;
    }

    public void setInterval(int intervalMs) {
        this.mInterval = intervalMs;
    }

    public void start() {
        if (this.mTicking) {
            this.stop();
        }

        this.mHandler.postDelayed(this.mDelegate, this.mInterval);
        this.mTicking = true;
    }


    public void start(int intervalMs, Runnable onTick) {
        if (this.mTicking) {
            this.stop();
        }

        this.mInterval = intervalMs;
        this.setOnTickHandler(onTick);
        this.mHandler.postDelayed(this.mDelegate, this.mInterval);
        this.mTicking = true;
    }


    public void stop() {

        this.mHandler.removeCallbacks(this.mDelegate);

        this.mTicking = false;
    }
}
