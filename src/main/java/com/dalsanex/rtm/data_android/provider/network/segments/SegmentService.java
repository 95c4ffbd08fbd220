/*
 * Retrofit interface with a single GET call that returns a SegmentResponse, with
 * withSubsidiary=true fixed in the path and the key sent as x-api-key.
 */
package com.dalsanex.rtm.data_android.provider.network.segments;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface SegmentService {
    @GET("/api/v1/mobile/lines-compat?withSubsidiary=true")
    Call<SegmentResponse> getSegments(@Header("x-api-key") String apiKey);
}
