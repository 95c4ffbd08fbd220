/*
 * Runs the checkpoint exchange with the gateway: a stored code is sent as a request when the
 * system is Ready and an alert rule is active, and the reply is checked and applied to SOS trigger
 * modes. Requests are attempted again when the system becomes Ready or the alert rule changes to a
 * nonzero id. Results reach registered handlers as CHECKPOINT_REQUEST and CHECKPOINT_RESPONSE
 * events through notify. A response or the expiry timer clears the code, so it is not resent
 * afterwards.
 */
package com.veldalia.checkpointmgr

import com.veldalia.base.ManagerBase
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientMessage
import com.veldalia.gtwinterface.IGatewayClientListener
import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.messages.tracking.MsgCheckpointReq
import com.veldalia.gtwinterface.messages.tracking.MsgCheckpointResp
import com.veldalia.securityrulemgr.ISecurityRulesListener
import com.veldalia.securityrulemgr.SecurityRulesHandler
import com.veldalia.sostriggermgr.SOSTriggerHandler
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.state.state.SystemState
import com.veldalia.state.statemgr.IStatusListener
import com.veldalia.state.statemgr.SystemStateHandler
import com.veldalia.utils.LightweightTimer
import com.veldalia.utils.VeldaLiaLog

import java.util.Date

class CheckpointManager : ManagerBase(), IGatewayClientListener, ISecurityRulesListener, IStatusListener {
	companion object {
		/**
		 * Delay in milliseconds, 300000 ms being five minutes, after which a code waiting for an
		 * alert rule is dropped.
		 */
		private const val CHECKPOINT_TIMER_DELAY = 300000

		@Volatile private var instance: CheckpointManager? = null

		private fun instantiate() {
			if (instance == null) {
				VeldaLiaLog.w("Instantiate CheckpointManager")
				instance = CheckpointManager()
				instance?.init()
			} else {
				VeldaLiaLog.e("instantiate : instance already existing")
			}
		}
		fun isInstantiated(): Boolean { return instance != null }
		/**
		 * Creates the instance and runs init on the first call.
		 */
		fun get(): CheckpointManager {
			if (instance == null) {
				instantiate()
			}
			return instance!!
		}
	}

	private val gatewayClientHandler: GatewayClientHandler = GatewayClientHandler()
	private val securityRulesHandler: SecurityRulesHandler = SecurityRulesHandler()
	private val sosTriggerHandler: SOSTriggerHandler = SOSTriggerHandler()
	private val systemStateHandler: SystemStateHandler = SystemStateHandler()
	// Drops the pending checkpoint code once the delay expires
	private val checkpointTimer: LightweightTimer = LightweightTimer(CHECKPOINT_TIMER_DELAY, Runnable { stopCheckpointTimer() })
	private var checkpointCode: String? = null

	/**
	 * Registers with the gateway for tracking messages, with security rules and with system state;
	 * these callbacks are what trigger requestCheckpointData.
	 */
	private fun init() {
		gatewayClientHandler.registerHandler()
		gatewayClientHandler.mapCallbackInterface(this)
		gatewayClientHandler.registerMsgService(Id.Service.SVC_TRACKING)

		securityRulesHandler.registerHandler()
		securityRulesHandler.mapCallbackInterface(this)

		systemStateHandler.registerHandler()
		systemStateHandler.mapCallbackInterface(this)
	}

	/**
	 * True only for a non-null, non-empty code while the system is Ready.
	 */
	private val canSendCheckpointRequest: Boolean
		get() = (checkpointCode != null
				&& !checkpointCode!!.isEmpty()
				&& systemStateHandler.systemState == SystemState.Ready)

	/**
	 * Null entries in communities never match.
	 */
	private fun isInCommunity(communityId: Int): Boolean {
		return securityRulesHandler.communities.any { it?.id == communityId}
	}

	override fun onCurrentAlertRuleChanged(alertRuleId: Int) {
		// Zero is treated as no rule, so only a real rule id triggers a new attempt.
		if (alertRuleId    != 0) requestCheckpointData()
	}

	override fun onGtwMessageReceived(msg: GatewayClientMessage) {
		if (msg is MsgCheckpointResp) {
			VeldaLiaLog.d("onGtwMessageReceived : MsgCheckpointResp : $msg")
			// Both the type and the message id must match before the response is handled.
			if (msg.messageId == Id.Message.MSG_CHECKPOINT_RESP) onCheckpointResponse(msg)
		}
	}

	override fun onSystemStatusChanged(systemState: SystemState) {
		if (systemState == SystemState.Ready) {
			requestCheckpointData()
		}
	}

	private fun onCheckpointResponse(resp: MsgCheckpointResp) {
		VeldaLiaLog.d("onCheckpointResponse : $resp")
		// Clears the code and timer first, so even a failed response consumes the code.
		stopCheckpointTimer()

		// A non-success result is passed on with its raw value as the failure code.
		if (resp.result !== MsgCheckpointResp.Result.SUCCESS) {
			notify(CheckpointHandler.CheckpointEvent.CHECKPOINT_RESPONSE, CheckpointResult.Failure(resp.result.value))
			return
		}

		// A success for a community the user is not in is reported as BAD_REQUEST.
		if (!isInCommunity(resp.communityId)) {
			VeldaLiaLog.e("User is not in checkpoint's community")
			notify(CheckpointHandler.CheckpointEvent.CHECKPOINT_RESPONSE, CheckpointResult.Failure(MsgCheckpointResp.Result.BAD_REQUEST.value))
			return
		}

		val configuration = resp.configuration

		// Only keys that map to a known TriggerMode are applied, and SCHEDULED is skipped; a null
		// configuration applies nothing but still reports success.
		configuration?.triggerModes?.forEach { item ->
			TriggerMode.triggerModeStringToTriggerMode(item.key)?.let { mode ->
				if (mode != TriggerMode.SCHEDULED) {
					sosTriggerHandler.setAlwaysOn(mode, item.alwaysOn)
					sosTriggerHandler.enableMode(mode, item.enabled)
				}
			}
		}

		notify(CheckpointHandler.CheckpointEvent.CHECKPOINT_RESPONSE, CheckpointResult.Success(resp.title, resp.description))
	}

	fun requestCheckpointData() {
		VeldaLiaLog.d("requestCheckpointData : $checkpointCode")
		if (canSendCheckpointRequest) {
			if (securityRulesHandler.hasCurrentAlertRule()) {
				val req = MsgCheckpointReq().apply {
					// Falls back to 0 when the current rule has no id.
					alertRuleId = securityRulesHandler.currentAlertRuleId?.objectDbId() ?: 0
					dateTime = Date().time
					code = checkpointCode ?: ""
				}
				gatewayClientHandler.sendMessage(req)
				// The request event goes out right after sending; the response comes later through
				// onGtwMessageReceived.
				notify(CheckpointHandler.CheckpointEvent.CHECKPOINT_REQUEST)
			} else {
				VeldaLiaLog.w("User is not currently protected by an alertRule, set an expiration time of $CHECKPOINT_TIMER_DELAY ms on checkpointCode")
				// Without an alert rule nothing is sent; the timer clears the code after the delay
				// unless a response clears it first.
				checkpointTimer.start()
			}

		}
	}

	fun setCheckpointCode(checkpointCode: String?) {
		VeldaLiaLog.d("setCheckpointCode $checkpointCode")
		// Only stores the code; nothing is sent until requestCheckpointData runs.
		this.checkpointCode = checkpointCode
	}

	private fun stopCheckpointTimer() {
		VeldaLiaLog.d("stopCheckpointTimer")
		checkpointCode = null
		checkpointTimer.stop()
	}
}
