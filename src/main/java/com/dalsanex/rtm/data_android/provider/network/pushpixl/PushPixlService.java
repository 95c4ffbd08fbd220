package com.dalsanex.rtm.data_android.provider.network.pushpixl;

import vn.d_2;

import vs.b_2;
import vs.i_2;
import vs.k_2;
import vs.s_2;

public interface PushPixlService {
    /**
     * Removes the device token's registration; the token fills the path segment and a JSON content
     * type is sent.
     */
    @k_2("Content-Type: application/json")
    @b_2("/ws/recipient/{deviceToken}")
    Object unregister(
            @s_2("deviceToken") String deviceToken,
            @i_2("Authorization") String authorization,
            d_2<? super Void> continuation);
}
