package com.dalsanex.rtm.data_android.provider.network.pushpixl

import app.endpoints.ProviderHolder
import retrofit2.Retrofit

/**
 * The former push provider: devices registered there are taken off it, since push subscriptions
 * now go through Batch (BatchManager).
 */
object PushPixlManager {

    interface OnUnregisterListener {
        fun onSuccess()

        fun onFail()
    }

    private var service: PushPixlService? = null

    /**
     * Builds the client for the endpoints in place; called again after they change.
     */
    fun updateConfig() {
        service = Retrofit.Builder()
            .baseUrl(ProviderHolder.provider.baseUrl)
            .build()
            .create(PushPixlService::class.java)
    }

    /**
     * Without a token or before updateConfig there is nothing to unregister, which counts as a
     * failure so that the caller tries again later.
     */
    suspend fun unregisterPushDevice(deviceToken: String?, listener: OnUnregisterListener) {
        val pushPixlService = service
        if (deviceToken == null || pushPixlService == null) {
            listener.onFail()
            return
        }
        try {
            pushPixlService.unregister(deviceToken, ProviderHolder.provider.apiKey)
            listener.onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onFail()
        }
    }
}
