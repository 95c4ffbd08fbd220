/*
 * Declares operations that turn an f0_2 into an h0_2 and an h0_2 into an HttpCall, plus listener
 * registration.
 */
package app.http;

import tr.f0_2;
import tr.h0_2;

public interface HttpClientApi {
    h0_2 createRequest(f0_2 builder);

    HttpCall createCall(h0_2 request);

    void onRequestReplaced(h0_2 oldRequest, h0_2 newRequest);

    void dispatchRequest(f0_2 builder);

    void cancelAll();

    void registerListener(HttpListener listener);
}
