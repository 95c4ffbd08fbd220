/*
 * Wraps two gateway exchanges about crisis follow-up reports in RxJava streams. Each subscription
 * creates its own GatewayClientHandler, registers it, subscribes it to the crisis management
 * service and installs a listener that filters incoming messages. Disposing the stream deregisters
 * that handler through the emitter's cancellable. getReportForCrisis stays open and pushes each
 * matching report indication. sendFieldUpdateForCrisis sends one request and completes or fails on
 * the response carrying the same request id, within a 5-second limit.
 */
package com.veldalia.crisismgr

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientMessage
import com.veldalia.gtwinterface.IGatewayClientListener
import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.NotConnectedException
import com.veldalia.gtwinterface.attrs.AttrFollowUpReport
import com.veldalia.gtwinterface.attrs.AttrString
import com.veldalia.gtwinterface.attrs.AttrWString
import com.veldalia.gtwinterface.messages.crisis.MsgFollowUpReportInd
import com.veldalia.gtwinterface.messages.crisis.MsgFollowUpUpdateFieldReq
import com.veldalia.gtwinterface.messages.crisis.MsgFollowUpUpdateFieldResp
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object FollowUpManager
{
    // The stream never completes or fails from inside the listener, so it ends only when the
    // subscriber disposes it.
    fun getReportForCrisis(crisisCtxId: Long): Observable<AttrFollowUpReport>
    {
        return Observable.create<AttrFollowUpReport> { emitter ->
            val gtwClientHandler = GatewayClientHandler()

            // Enregistrement du Handler
            gtwClientHandler.registerHandler()
            // Set before the service registration and callback mapping, so any later end of the
            // stream, including disposal, releases this handler.
            emitter.setCancellable { gtwClientHandler.deregisterHandler() }

            // Enregistrement du service de messages souhaité
            gtwClientHandler.registerMsgService(Id.Service.SVC_CRISIS_MNGT)

            // Fonction de CallBack
            gtwClientHandler.mapCallbackInterface(object : IGatewayClientListener {
                override fun onGtwMessageReceived(msg: GatewayClientMessage) {
                    when (msg) {
                        is MsgFollowUpReportInd -> {
                            // Indications for every crisis arrive on the shared service, so only
                            // those whose context id equals the argument are emitted.
                            if (msg.crisisCtxid() == crisisCtxId) {
                                emitter.onNext(msg.report())
                            }
                        }
                    }
                }
            })
        }
    }

    // start send update field request
    fun sendFieldUpdateForCrisis(crisisCtxId: Long, fieldId: String, fieldRevision: Int, newValue: String): Completable {
        // The work runs per subscription, so each subscription sends its own request with a fresh
        // random id. If no matching response arrives within 5 seconds, timeout fails the stream
        // with a TimeoutException and disposes it, which runs the cancellable.
        val ret = Completable.create { emitter ->
            // Déclaration de l'identifiant du Message
            val reqId = abs(Random().nextInt())

            // Création GTW HANDLER
            val gtwClientHandler = GatewayClientHandler()

            // Enregistrement du Handler
            gtwClientHandler.registerHandler()
            emitter.setCancellable { gtwClientHandler.deregisterHandler() }

            // Enregistrement du service de messages souhaité
            gtwClientHandler.registerMsgService(Id.Service.SVC_CRISIS_MNGT)

            // Fonction de CallBack
            gtwClientHandler.mapCallbackInterface(object : IGatewayClientListener {
                // Other responses on the service may belong to other concurrent requests, so only
                // the one whose requestId equals reqId ends this stream.
                override fun onGtwMessageReceived(msg: GatewayClientMessage) {
                    when (msg) {
                        is MsgFollowUpUpdateFieldResp -> {
                            // Message reçu
                            if (msg.requestId() == reqId) {
                                gtwClientHandler.deregisterHandler()
                                // Any result other than the success constant becomes an error
                                // whose message includes resultToString().
                                if (msg.result() == MsgFollowUpUpdateFieldResp.FOLLOWUP_UPDATE_FIELD_RESULT_SUCCESS)
                                    emitter.onComplete()
                                else
                                    emitter.onError(Exception("FollowUp Update Field Exception, Bad Result : ${msg.resultToString()}"))
                            }
                        }
                    }
                }
            })

            // Création requête de mise à jour de champ
            val msgFollowUpFieldReq = MsgFollowUpUpdateFieldReq()

            // Set de la requête
            msgFollowUpFieldReq.requestId(reqId)
            // Stamped with the current time in epoch milliseconds.
            msgFollowUpFieldReq.requestDateTime(Date().time)
            msgFollowUpFieldReq.crisisCtxId(crisisCtxId)
            msgFollowUpFieldReq.fieldId(AttrString(fieldId))
            msgFollowUpFieldReq.fieldRevision(fieldRevision)
            msgFollowUpFieldReq.fieldNewValue(AttrWString(newValue))

            // Envoi de la requête
            if (!gtwClientHandler.sendMessage(msgFollowUpFieldReq))
                // A false return from sendMessage fails the stream at once instead of waiting for
                // the timeout.
                emitter.onError(NotConnectedException())
        }

        // l'envoi de la requête à 5 secondes de délais pour l'obtention de la réponse
        return ret.timeout(5, TimeUnit.SECONDS)
    }
}
