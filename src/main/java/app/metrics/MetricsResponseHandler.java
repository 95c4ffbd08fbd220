package app.metrics;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import perf.Timer;

import metric.NetworkRequestMetric;

/** Records metrics for an HTTP request. */
public class MetricsResponseHandler<T> implements ResponseHandler<T> {

    private final ResponseHandler<? extends T> delegate;
    private final Timer clock;
    private final NetworkRequestMetric metric;

    public MetricsResponseHandler(ResponseHandler<? extends T> delegate,
                                  Timer clock, NetworkRequestMetric metric) {
        this.delegate = delegate;
        this.clock = clock;
        this.metric = metric;
    }

    @Override
    public T handleResponse(HttpResponse response) throws IOException {
        // The end time is taken when the response arrives and before the delegate reads the body,
        // so the delegate's own work is not timed.
        metric.setEndTime(clock.elapsedMicros());
        metric.setStatusCode(response.getStatusLine().getStatusCode());

        // Use the content-length as the response size when present
        Long contentLength = MetricsHelper.getContentLength(response);
        if (contentLength != null) {
            metric.setBytes(contentLength);
        }

        String contentType = MetricsHelper.getContentType(response);
        if (contentType != null) {
            metric.setContentType(contentType);
        }

        // Committed before delegating, so the metric is recorded even if the delegate throws.
        metric.commit();
        return delegate.handleResponse(response);
    }
}
