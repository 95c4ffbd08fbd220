/*
 * FetchException that records when throttling ends, in milliseconds; the one-argument constructor
 * supplies a default message.
 */
package app.fetch;

public class ThrottledException extends FetchException {
    private final long throttleEndTime;
    public ThrottledException(long endTimeMillis) {
        this("Fetch was throttled.", endTimeMillis);
    }
    public ThrottledException(String message, long endTimeMillis) {
        super(message);
        this.throttleEndTime = endTimeMillis;
    }
}
