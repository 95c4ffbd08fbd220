package perf;

import java.util.concurrent.TimeUnit;

/**
 * To compute the per second rate.
 */
public class RateCalculator {
    private long count;
    private long interval;
    private TimeUnit unit;

    /**
     * RateCalculator calculates the per second rate
     *
     * @param count     Number of tasks
     * @param interval  Completed in interval(number of) {@code unit} s
     * @param unit      Unit of time {@code interval}
     */
    public RateCalculator(long count, long interval, TimeUnit unit) {
        this.count = count;
        this.interval = interval;
        this.unit = unit;
    }

    /**
     *
     * @return  return the per second rate
     */
    public double perSecond() {
        double perSeconds = 0d;
        // A null unit throws NullPointerException. A zero interval yields Infinity, or NaN when
        // count is also 0, rather than an exception.
        switch (unit) {
            case NANOSECONDS:
                perSeconds = (double) count / (double) interval * TimeUnit.SECONDS.toNanos(1);
                break;
            case MICROSECONDS:
                perSeconds = (double) count / (double) interval * TimeUnit.SECONDS.toMicros(1);
                break;
            case MILLISECONDS:
                // Example: 500 tasks in 250 ms gives 500 / 250 * 1000 = 2000 per second.
                perSeconds = (double) count / (double) interval * TimeUnit.SECONDS.toMillis(1);
                break;
            default:
                // SECONDS and coarser: 2 MINUTES gives 500 / 120 = 4.17.
                perSeconds = (double) count / (double) unit.toSeconds(interval);
                break;
        }
        return perSeconds;
    }
}
