package com.dalsanex.rtm.data_android.provider.network.segments;

import ts.b_2;

import vs.f_2;
import vs.i_2;

public interface SegmentService {
    /**
     * The query always asks for subsidiary lines; the API key goes per call.
     */
    @f_2("/api/v1/mobile/lines-compat?withSubsidiary=true")
    b_2<SegmentResponse> getSegments(@i_2("x-api-key") String apiKey);
}
