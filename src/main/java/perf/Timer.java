package perf;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.concurrent.TimeUnit;

/**
 * This is a wrapper around the System clock that provides utilities for measuring the Performance
 * of the current running process.
 */
public class Timer implements Parcelable {
    /**
     * Rebuilds a timer through the private Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<Timer> CREATOR = new Creator<Timer>() {
        @Override
        public Timer createFromParcel(Parcel in) {
            return new Timer(in);
        }

        @Override
        public Timer[] newArray(int size) {
            return new Timer[size];
        }
    };

    private long wallMicros;
    private long nanoStart;


    /**
     * Create a new timer and initialize it with the current time.
     */
    public Timer() {
        // The wall clock and the monotonic clock are read back to back, so the pair marks one
        // start instant.
        wallMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        nanoStart = System.nanoTime();
    }

    @VisibleForTesting
    public Timer(long initTimeInMicros) {
        this.wallMicros = initTimeInMicros;
        this.nanoStart = TimeUnit.MICROSECONDS.toNanos(initTimeInMicros);
    }

    private Timer(Parcel p) {
        wallMicros = p.readLong();
        nanoStart = p.readLong();
    }

    public long getWallTimeMicros() {
        // Start wall time plus monotonic elapsed time, so wall-clock changes after the start do
        // not affect the result.
        return wallMicros + elapsedMicros();
    }

    /**
     * Return timer time in microsecond
     */
    public long elapsedMicros() {
        long nanoTime = System.nanoTime();
        return TimeUnit.NANOSECONDS.toMicros(nanoTime - nanoStart);
    }

    /**
     * Microseconds from this timer's start to the given timer's start.
     */
    public long getDurationMicros(Timer end) {
        // Positive when end started after this one; toMicros truncates toward zero, e.g.
        // 1999 ns gives 1.
        return TimeUnit.NANOSECONDS.toMicros(end.nanoStart - nanoStart);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getWallMicros() {
        return wallMicros;
    }

    /**
     * ReInitialize the timer, set the new time
     */
    public void reset() {
        wallMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        nanoStart = System.nanoTime();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(wallMicros);
        // The order must match the Parcel constructor. nanoStart compares only with
        // System.nanoTime readings from the same process.
        dest.writeLong(nanoStart);
    }
}
