package app.http;

import ds.y_2;

/**
 * HttpClientApi.createCall returns instances of this type.
 */
public interface HttpCall {
    y_2 body();

    /** Aborts this call. */
    void abort();
}
