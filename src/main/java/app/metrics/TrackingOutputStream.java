package app.metrics;

import java.io.IOException;
import java.io.OutputStream;

import perf.Timer;

import metric.NetworkRequestMetric;

/**
 * An {@link OutputStream} that records statistics about the contents of
 * the stream when writing data out.
 */
public final class TrackingOutputStream extends OutputStream {
    NetworkRequestMetric metric;
    long bytesWritten = 0;

    private final OutputStream outputStream;
    private final Timer clock;

    /**
     * Constructor that takes an OutputStream
     *
     * @param outputStream the underlyingOutputStream
     */
    public TrackingOutputStream(OutputStream outputStream,
                         NetworkRequestMetric metric, Timer clock) {
        this.outputStream = outputStream;
        this.metric = metric;
        this.clock = clock;
    }

    /**
     * Unlike TrackingInputStream, close() never commits the metric. It only fills in bytes and the
     * request end time.
     */
    @Override
    public void close() throws IOException {
        // Set if any bytes have been written, else it must not have been written
        // to yet
        if (bytesWritten != 0) {
            metric.setBytesWritten(bytesWritten);
        }
        // Stamped before the underlying close, so close time is not included. A failing close then
        // sets the end time and records a failure.
        metric.setRequestEndTime(clock.elapsedMicros());
        try {
            outputStream.close();
        } catch (IOException e) {
            metric.setEndTime(clock.elapsedMicros());
            MetricsHelper.recordFailure(metric);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            outputStream.flush();
        } catch (IOException e) {
            // A failed flush records a failure and rethrows, the same as the write methods.
            metric.setEndTime(clock.elapsedMicros());
            MetricsHelper.recordFailure(metric);
            throw e;
        }
    }

    @Override
    public void write(int b) throws IOException {
        try {
            outputStream.write(b);
            // Counted only after the delegate returns, so a write that throws adds nothing.
            bytesWritten++;
            metric.setBytesWritten(bytesWritten);
        } catch (IOException e) {
            metric.setEndTime(clock.elapsedMicros());
            MetricsHelper.recordFailure(metric);
            throw e;
        }

    }

    @Override
    public void write(byte[] buffer) throws IOException {
        try {
            outputStream.write(buffer);
            // The full array length is counted, because the delegate was asked to write all of it.
            bytesWritten += buffer.length;
            metric.setBytesWritten(bytesWritten);
        } catch (IOException e) {
            metric.setEndTime(clock.elapsedMicros());
            MetricsHelper.recordFailure(metric);
            throw e;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            outputStream.write(buffer, offset, length);
            // Only length is counted. The offset does not change the total.
            bytesWritten += length;
            metric.setBytesWritten(bytesWritten);
        } catch (IOException e) {
            metric.setEndTime(clock.elapsedMicros());
            MetricsHelper.recordFailure(metric);
            throw e;
        }
    }
}
