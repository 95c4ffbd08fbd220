/*
 * Wraps one gateway request and reply in an RxJava Single. A fresh GatewayClientHandler is
 * registered and the request is sent. The first reply whose exchangeId matches the request
 * completes the Single.
 */
package com.veldalia.gtwinterface

import com.veldalia.gtwinterface.messages.AbsMsgReq
import com.veldalia.gtwinterface.messages.AbsMsgResp
import io.reactivex.Single

object RxGateway {
    @JvmStatic
    fun <T: AbsMsgResp> sendRequest(req: AbsMsgReq, returnType: Class<T>): Single<T> {
        val single = Single.create<T> { emitter ->
            try {
                val handler = GatewayClientHandler()
                handler.mapCallbackInterface(object : IGatewayClientListener {
                    override fun onGtwMessageReceived(msg: GatewayClientMessage) {
                        if (msg is AbsMsgResp && msg.exchangeId == req.exchangeId) {
                            handler.deregisterHandler()
                            emitter.onSuccess(returnType.cast(msg)!!)
                        }
                    }
                })
                // Must precede sending, because the handler drops messages of services that are
                // not registered.
                handler.registerMsgService(req.serviceId)
                handler.registerHandler()
                // The Single errors when a send fails. RxJava then runs this cancellable, which
                // also deregisters the handler.
                emitter.setCancellable { handler.deregisterHandler() }
                if (!handler.sendMessage(req)) {
                    emitter.onError(NotConnectedException())
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }

        return single
    }
}
