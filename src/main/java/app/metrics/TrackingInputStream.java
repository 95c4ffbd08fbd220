package app.metrics;

import java.io.IOException;
import java.io.InputStream;

import perf.Timer;

import metric.NetworkRequestMetric;

/**
 * Wraps an {@link InputStream} and records the time taken
 * and bytes read.
 */
public final class TrackingInputStream extends InputStream {
    private final NetworkRequestMetric metric;
    private final InputStream inputStream;
    private final Timer clock;
    /**
     * 0 means nothing has been counted yet, and close() skips setBytes while it stays 0.
     */
    private long bytesRead = 0;
    private long firstByteTime;
    /**
     * Stays -1 until a read sees end of stream or close() runs. Once set, later end-of-stream
     * reads skip the commit, so a read commits at most once.
     */
    private long endTime = -1;

    public TrackingInputStream(InputStream inputStream, NetworkRequestMetric metric,
            Timer clock) {
        this.clock = clock;
        this.inputStream = inputStream;
        this.metric = metric;
        // Reads record a first-byte time only while this is -1, so a first-byte time already on
        // the metric is kept.
        this.firstByteTime = metric.getFirstByteTime();
    }

    @Override
    public int available() throws IOException {
        try {
            return inputStream.available();
        } catch (IOException e) {
            // Every wrapped call that throws stamps an end time and records a failure, then
            // rethrows the original exception to the caller.
            metric.setEndTime(clock.elapsedMicros());
            MetricsHelper.recordFailure(metric);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        // The time is taken before the underlying close, so the close itself is not timed.
        long currentTime = clock.elapsedMicros();

        // Keep the end-of-stream time if a read already reached it.
        if (endTime == -1) {
            endTime = currentTime;
        }
        try {
            inputStream.close();
            if (bytesRead != 0) {
                metric.setBytes(bytesRead);
            }
            if (firstByteTime != -1) {
                metric.setFirstByteTime(firstByteTime);
            }
            metric.setEndTime(endTime);

            // Commit runs only after the underlying close returns. A failing close records a
            // failure instead.
            metric.commit();
        } catch (IOException e) {
            metric.setEndTime(clock.elapsedMicros());
            MetricsHelper.recordFailure(metric);

            throw e;
        }
    }

    @Override
    public void mark(int readlimit) {
        inputStream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return inputStream.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            int ret = inputStream.read();
            long currentTime = clock.elapsedMicros();

            // The first read or skip fixes the first-byte time, even if it returns end of stream.
            if (firstByteTime == -1) {
                firstByteTime = currentTime;
            }
            // -1 means end of stream. The first one stamps the end time and commits the metric.
            if (ret != -1) {
                bytesRead++;
                metric.setBytes(bytesRead);
            } else if (endTime == -1) {
                endTime = currentTime;
                metric.setEndTime(currentTime);
                metric.commit();
            }
            return ret;
        } catch (IOException e) {
            metric.setEndTime(clock.elapsedMicros());
            MetricsHelper.recordFailure(metric);

            throw e;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        try {
            int ret = inputStream.read(b);
            long currentTime = clock.elapsedMicros();

            if (firstByteTime == -1) {
                firstByteTime = currentTime;
            }
            if (ret != -1) {
                bytesRead += ret;
                metric.setBytes(bytesRead);
            } else if (endTime == -1) {
                endTime = currentTime;
                metric.setEndTime(currentTime);
                metric.commit();
            }
            return ret;
        } catch (IOException e) {
            metric.setEndTime(clock.elapsedMicros());
            MetricsHelper.recordFailure(metric);

            throw e;
        }
    }

    @Override
    public int read(byte[] b,
            int off, int len)
            throws IOException {
        try {
            int ret = inputStream.read(b, off, len);
            long currentTime = clock.elapsedMicros();

            if (firstByteTime == -1) {
                firstByteTime = currentTime;
            }
            if (ret != -1) {
                bytesRead += ret;
                metric.setBytes(bytesRead);
            } else if (endTime == -1) {
                endTime = currentTime;
                metric.setEndTime(currentTime);
                metric.commit();
            }
            return ret;
        } catch (IOException e) {
            metric.setEndTime(clock.elapsedMicros());
            MetricsHelper.recordFailure(metric);

            throw e;
        }
    }

    @Override
    public void reset() throws IOException {
        try {
            inputStream.reset();
        } catch (IOException e) {
            metric.setEndTime(clock.elapsedMicros());
            MetricsHelper.recordFailure(metric);

            throw e;
        }
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            long ret = inputStream.skip(byteCount);
            long currentTime = clock.elapsedMicros();

            if (firstByteTime == -1) {
                firstByteTime = currentTime;
            }
            // Unlike the reads, this branch records the end time but does not commit.
            if (ret != -1 || endTime != -1) {
                bytesRead += ret;
                metric.setBytes(bytesRead);
            } else {
                endTime = currentTime;
                metric.setEndTime(currentTime);
            }
            return ret;
        } catch (IOException e) {
            metric.setEndTime(clock.elapsedMicros());
            MetricsHelper.recordFailure(metric);

            throw e;
        }
    }
}
