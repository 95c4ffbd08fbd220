/*
 * Retrofit interface with one suspending DELETE call that removes the recipient resource at a path
 * built from the device token, sending the given Authorization header and a JSON content type.
 */
package com.dalsanex.rtm.data_android.provider.network.pushpixl;

import kotlin.coroutines.Continuation;

import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface PushPixlService {
    @Headers("Content-Type: application/json")
    @DELETE("/ws/recipient/{deviceToken}")
    Object unregister(
            @Path("deviceToken") String deviceToken,
            @Header("Authorization") String authorization,
            Continuation<? super Void> continuation);
}
