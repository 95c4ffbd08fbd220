/*
 * Fetches totem data by passing the caller's coroutine continuation straight to the shared
 * TotemApi instance and returning whatever it returns.
 */
package app.totem2;

import com.dalsanex.rtm.data.provider.network.model.totem.GetTotemDataResponse;

import api2.TotemApi;

import kotlin.coroutines.Continuation;

public final class TotemDataSource {

    public final Object fetchTotemData(Continuation<? super GetTotemDataResponse> cont) {
        return TotemApi.INSTANCE.getTotemData(cont);
    }

}
