/*
 * Runs a single push-to-talk session as a state machine and exchanges transmit-on and transmit-off
 * messages with the gateway. One lazily created instance is shared through get(), and init makes
 * it the gateway listener for the call management service. Button, connection and server inputs
 * are forwarded to the current PttBaseState object. goToState swaps that object and passes the new
 * PttState to notify as STATE_CHANGED. initWithId sets the event context, channel and PTT type
 * that the grant request and startPTT read, so it must run before a session starts.
 */
package com.veldalia.callmgr.ptt

import com.veldalia.base.ManagerBase
import com.veldalia.callmgr.CallHandler
import com.veldalia.callmgr.CallManager
import com.veldalia.callmgr.TxContextPTT
import com.veldalia.callmgr.ptt.states.PttBaseState
import com.veldalia.callmgr.ptt.states.PttNoLiveState
import com.veldalia.callmgr.ptt.states.PttStateDeactivated
import com.veldalia.callmgr.ptt.states.PttStateGrantReq
import com.veldalia.callmgr.ptt.states.PttStateMinPressDurationUnreached
import com.veldalia.callmgr.ptt.states.PttStateNotServerResponse
import com.veldalia.callmgr.ptt.states.PttStateOff
import com.veldalia.callmgr.ptt.states.PttStateOn
import com.veldalia.callmgr.ptt.states.PttStateStopByServer
import com.veldalia.callmgr.ptt.states.PttStateStopRecord
import com.veldalia.callmgr.ptt.states.PttStateTerminated
import com.veldalia.callmgr.ptt.states.PttStateTxOffSound
import com.veldalia.callmgr.ptt.states.PttStateTxOnSound
import com.veldalia.callmgr.ptt.states.PttStateUnauthorized
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientManager
import com.veldalia.gtwinterface.GatewayClientMessage
import com.veldalia.gtwinterface.IGatewayClientListener
import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.call.MsgTxOffInd2
import com.veldalia.gtwinterface.messages.call.MsgTxOffReq2
import com.veldalia.gtwinterface.messages.call.MsgTxOnReq2
import com.veldalia.gtwinterface.messages.call.MsgTxOnResp2
import com.veldalia.utils.VeldaLiaLog

import java.util.Date

class PttManager : ManagerBase(), IGatewayClientListener {

    companion object {

        private var mInstance: PttManager? = null

        /**
         * Creates and initialises the instance only when none exists. A second call only logs an
         * error.
         */
        private fun instantiate() {
            if (mInstance == null) {
                VeldaLiaLog.w("Instantiate PttManager")
                mInstance = PttManager()
                mInstance?.init()
            } else {
                VeldaLiaLog.e("PttManager.instantiate : instance already existing")
            }
        }

        @JvmStatic
        fun get(): PttManager {
            if (mInstance == null) {
                instantiate()
            }
            return mInstance!!
        }

        @JvmStatic
        fun isInstantiated(): Boolean {
            return mInstance != null
        }

        // ------------------------------------------------------------
        // Members owned by class (static)
        // ------------------------------------------------------------

        private const val MIN_PRESS_DURATION = 2000
    }

    // ------------------------------------------------------------
    // Members owned by instance (non-static)
    // ------------------------------------------------------------

    private var channelId = 0
    /**
     * Session id given by initWithId, also sent as the context id of the grant request.
     */
    private var eventContextId = 0L
    /**
     * Wall-clock milliseconds of the last press, which onReleasePttButton subtracts from the
     * current time.
     */
    private var pttDownTimestamp = 0L
    private var pttType = TxContextPTT.PttType.TX_TYPE_UNDEFINED
    private val callHandler = CallHandler()
    private val gatewayClientHandler = GatewayClientHandler()

    /**
     * Set on every press and readable from outside. This class never reads it itself.
     */
    var playRogerBeep = false
        private set
    /**
     * Server-assigned transmit context, where 0 means none. Every grant response sets it, and both
     * initWithId and sendPTTOffReq reset it.
     */
    var txContextId = 0L
        private set

    /**
     * Current state object that receives every input. It starts as Deactivated.
     */
    private var mPTTState: PttBaseState = PttStateDeactivated()

    private fun init() {
        gatewayClientHandler.mapCallbackInterface(this)
        gatewayClientHandler.registerMsgService(Id.Service.SVC_CALL_MNGT)
        gatewayClientHandler.registerHandler()
    }

    private fun onMsgTxOffInd2(msg: MsgTxOffInd2) {
        VeldaLiaLog.i("Message onMsgTxOffInd2 received - for Tx Context Id : ${msg.contextId()} and result ${msg.txOffCause().toInt()}")
        // Only an indication for the current transmit context stops transmission. After an off
        // request txContextId is 0, so a late indication for the old context is ignored.
        if (msg.contextId() == txContextId) {
            mPTTState.onPttStopByServer()
        }
    }

    private fun onMsgTxOnResp2(msg: MsgTxOnResp2) {
        VeldaLiaLog.i("MsgTxOnResp2 received - Context Id : ${msg.contextId()} and result ${msg.result().toInt()}")
        // The context id is stored whatever the result, so sendPTTOffReq can address it while it
        // is nonzero.
        txContextId = msg.contextId()
        // Result 1 grants transmission and 0 or 2 to 5 count as refusal. Any other value, for
        // example 7, only updates txContextId and sends no log.
        when (msg.result().toInt()) {
            1 -> {
                mPTTState.onServerRespSuccess()
                callHandler.sendPttLog(true, true, null, 0, eventContextId, txContextId)
            }
            0, 2, 3, 4, 5 -> {
                mPTTState.onServerRespUnauthorized()
                callHandler.sendPttLog(true, false, CallManager.PttOffCause.SERVER_RELEASE, 0, eventContextId, txContextId)
                VeldaLiaLog.i("TxOnReq impossible. Req result is : ${msg.result().toInt()}")
            }
        }
    }

    val pttState: PttState
        get() {
            return mPTTState.getPttState()
        }

    val statusLabel: String
        get() {
            return mPTTState.getStatusLabel()
        }

    fun goToState(newState: PttState) {
        // Re-entering the current state does nothing: endState, initState and the event are all
        // skipped.
        if (mPTTState.getPttState() == newState) {
            // Already in that state
        } else {
            mPTTState.endState()

            val state = when (newState) {
                PttState.Deactivated -> PttStateDeactivated()
                PttState.Off -> PttStateOff()
                PttState.GrantRequest -> PttStateGrantReq()
                PttState.On -> PttStateOn()
                PttState.MinPressDurationUnreached -> PttStateMinPressDurationUnreached()
                PttState.StopRecord -> PttStateStopRecord()
                PttState.StopByServer -> PttStateStopByServer()
                PttState.Unauthorized -> PttStateUnauthorized()
                PttState.TxOnSound -> PttStateTxOnSound()
                PttState.TxOffSound -> PttStateTxOffSound()
                PttState.NotResponseServer -> PttStateNotServerResponse()
                PttState.Terminated -> PttStateTerminated()
                PttState.NoLive -> PttNoLiveState()
            }
            // The new state is installed and announced before initState runs, so anything
            // initState triggers treats it as current. The old state was already ended above,
            // while it was still current.
            mPTTState = state
            notify(PttHandler.PttEvent.STATE_CHANGED, state.getPttState())
            mPTTState.initState()
        }
    }

    fun initWithId(eventContextId: Long, channelId: Int, pttType: TxContextPTT.PttType) {
        this.pttType = pttType
        this.channelId = channelId
        // Clearing the transmit context makes sendPTTOffReq do nothing until a new grant response
        // arrives.
        txContextId = 0L
        this.eventContextId = eventContextId
        // The old state is ended first; the new one is set directly, without any listener event.
        mPTTState.endState()
        mPTTState = PttStateDeactivated()
    }

    fun onConfirmPttButton() {
        goToState(PttState.Off)
    }

    override fun onGtwMessageReceived(msg: GatewayClientMessage) {
        if (msg is MsgTxOnResp2) {
            onMsgTxOnResp2(msg)
        } else if (msg is MsgTxOffInd2) {
            onMsgTxOffInd2(msg)
        }
    }

    override fun onGtwStatusChanged(gatewayClientStatus: GatewayClientManager.GatewayClientStatus) {

    }

    fun onLiveConnectionLost() {
        mPTTState.onLiveConnectionLost()
    }

    fun onLiveConnectionRetrieved(isRoamingActive: Boolean) {
        mPTTState.onLiveConnectionRetrieved(isRoamingActive)
    }

    fun onPress(playRogerBeep: Boolean) {
        this.playRogerBeep = playRogerBeep
        // The press time is stored before the state handles the press, so the hold time is
        // measured from this point.
        pttDownTimestamp = System.currentTimeMillis()
        mPTTState.onPressPttButton()
    }

    fun onReleasePttButton() {
        val pressedDuration = System.currentTimeMillis() - pttDownTimestamp
        // The state receives true for a hold shorter than MIN_PRESS_DURATION milliseconds. Pressed
        // at 10000 and released at 11500 gives 1500, so true. Released at 12000 gives 2000, so
        // false. Without an earlier press the timestamp is 0, and the result is false.
        mPTTState.onReleasePttButton(pressedDuration < MIN_PRESS_DURATION)
    }

    fun sendPTTOffReq() {
        // At most one off request is sent per transmit context, since txContextId is cleared right
        // after sending.
        if (txContextId != 0L) {
            val msgTxOffReq2 = MsgTxOffReq2()
            msgTxOffReq2.contextId(txContextId)
            msgTxOffReq2.reason(MsgTxOffReq2.Tx_OFF_REASON_CANCEL)
            gatewayClientHandler.sendMessage(msgTxOffReq2)
            txContextId = 0L
        }
    }

    fun sendPttGrantReq() {
        val req = MsgTxOnReq2()
        req.contextId(eventContextId)
        req.channelId(channelId)
        req.type(pttType.value.toByte())
        req.dateTime(Date().time)
        gatewayClientHandler.sendMessage(req)
        // Logged with transmit context 0 because the server has not assigned one yet. The response
        // handler logs again for the results it handles.
        callHandler.sendPttLog(true, true, null, 0, eventContextId, 0L)
    }

    fun startPTT() {
        // The peer is the event context for an SOS sent back to its originator, and the channel
        // number for a channel call, so channel 5 gives peer 5. Every other type gets 0.
        val peerId = when (pttType) {
            TxContextPTT.PttType.TX_TYPE_SOS_TO_ORIGINATOR_TX -> eventContextId
            TxContextPTT.PttType.TX_TYPE_CHANNEL -> channelId.toLong()
            else -> 0L
        }
        callHandler.setPTTOnV2(pttType, txContextId, peerId)
    }

    fun stopPTT(pttOffCause: CallManager.PttOffCause) {
        // Only the call layer is told to stop here. The state and txContextId stay unchanged.
        callHandler.setPTTOff(pttOffCause)
    }
}
