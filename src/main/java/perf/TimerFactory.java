package perf;

public class TimerFactory {

    /**
     * Returns a new {@link Timer} instance.
     */
    public Timer newTimer() {
        // Each call starts a separate timer at the current clock reading; nothing is cached or
        // shared.
        return new Timer();
    }
}
