/*
 * Keeps the current scheduled alert in memory and in settings, and drives its lifecycle through
 * the gateway. saveSchedule sends a schedule request; on success it persists the alert, restarts
 * the scheduled-alert service and reports the trigger mode as enabled. cancelSchedule sends a
 * cancel request for the held alert's context; on success or not-found it clears the option, stops
 * the service and reports the mode as disabled. Each request resolves no sooner than one second
 * and fails after fifteen. restoreScheduledAlertIfNeeded reconciles the stored option with the
 * persisted alert.
 */
package com.veldalia.sostriggermgr.scheduled

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.RxGateway
import com.veldalia.gtwinterface.attrs.AttrLocation
import com.veldalia.gtwinterface.attrs.AttrTrackingTriggerModeDisabled
import com.veldalia.gtwinterface.attrs.AttrTrackingTriggerModeEnabled
import com.veldalia.gtwinterface.messages.sos.MsgSOSScheduleCancelReq
import com.veldalia.gtwinterface.messages.sos.MsgSOSScheduleCancelResp
import com.veldalia.gtwinterface.messages.sos.MsgSOSScheduleReq
import com.veldalia.gtwinterface.messages.sos.MsgSOSScheduleResp
import com.veldalia.gtwinterface.messages.tracking.MsgTrackingReq2
import com.veldalia.securityrulemgr.SecurityRulesHandler
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.utils.VeldaLiaLog
import com.veldalia.utils.VeldaLiaServiceEnum
import com.veldalia.utils.VeldaLiaServiceHandler
import java.util.Date
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Single

object ScheduledAlertManager {

	private val securityRulesHandler = SecurityRulesHandler()
	private val gatewayClientHandler = GatewayClientHandler()

	/**
	 * Loaded from the persisted JSON config when this object is first initialised, and null if
	 * there is no config or it fails to parse. saveSchedule replaces it, but cancelSchedule leaves
	 * it set.
	 */
	@JvmStatic
	var scheduledAlert: ScheduledAlert? = ScheduledAlert.fromJson(VeldaLiaSettingsProxy.triggerModesScheduledAlertConfig())

	@JvmStatic
	fun restoreScheduledAlertIfNeeded() {
		if (VeldaLiaSettingsProxy.triggerModesOptionScheduledAlert()) {
			// When the option is on but no alert is held, or the held alert has expired, the
			// option is switched off instead of starting the service.
			if (scheduledAlert == null || scheduledAlert!!.expired) {
				VeldaLiaSettingsProxy.triggerModesOptionScheduledAlert(false)
			} else {
				VeldaLiaServiceHandler.startService(VeldaLiaServiceEnum.SCHEDULED_ALERT_SERVICE)
			}
		}
	}

	private fun sendTrackingTriggerModeStatus(mode: TriggerMode, enabled: Boolean) {
		VeldaLiaLog.d("sendTrackingTriggerModeStatus $mode $enabled")
		val req = MsgTrackingReq2()
		req.dateTime = Date().time
		// Falls back to rule id 0 when no current alert rule is set.
		req.alertRuleId = securityRulesHandler.currentAlertRuleId?.objectDbId() ?: 0
		req.trackingData =
			if (enabled)
				AttrTrackingTriggerModeEnabled().apply { triggerMode = mode }
			else
				AttrTrackingTriggerModeDisabled().apply { triggerMode = mode }
		gatewayClientHandler.sendMessage(req)
	}

	fun cancelSchedule(): Completable {
		// Errors immediately with no request built when no alert is held.
		return scheduledAlert?.let { scheduledAlert ->
			val req = MsgSOSScheduleCancelReq()
			req.sosCtxId(scheduledAlert.sosContextId)
			// The response is delivered no sooner than one second after the request
			Single.zip(
				RxGateway.sendRequest(req, MsgSOSScheduleCancelResp::class.java),
				Single.timer(1, TimeUnit.SECONDS)) { resp, _ -> resp }
				.timeout(15, TimeUnit.SECONDS)
				.flatMapCompletable {
					// NOTFOUND is handled like success, so local state is cleared even when the
					// gateway has no such schedule. Any other result fails the Completable and
					// leaves the option and service untouched.
					when (it.result()) {
						MsgSOSScheduleCancelResp.SosScheduleCancelResult.SOS_SCHEDULE_CANCEL_RESULT_SUCCESS,
						MsgSOSScheduleCancelResp.SosScheduleCancelResult.SOS_SCHEDULE_CANCEL_RESULT_NOTFOUND -> {
							VeldaLiaSettingsProxy.triggerModesOptionScheduledAlert(false)
							VeldaLiaServiceHandler.stopService(VeldaLiaServiceEnum.SCHEDULED_ALERT_SERVICE)
							sendTrackingTriggerModeStatus(TriggerMode.SCHEDULED, false)
							Completable.complete()
						}
						else -> Completable.error(Exception("MsgSOSScheduleCancelResp Bad result : ${it.result()}"))
					}
				}
		}
			?: Completable.error(Exception("No scheduleAlert to cancel"))
	}

	/**
	 * The location is only sent in the request and is not stored in the alert. The zip emits no
	 * earlier than one second, and the whole exchange errors if no response arrives within 15
	 * seconds.
	 */
	fun saveSchedule(scheduledAlert: ScheduledAlert, attrLocation: AttrLocation): Completable {
		val req = MsgSOSScheduleReq()
		req.sosCtxId(scheduledAlert.sosContextId)
		req.alertRuleId(scheduledAlert.alertRuleId)
		req.geographicAreaId(scheduledAlert.geographicArea)
		req.location(attrLocation)
		req.expiration(scheduledAlert.expiration)
		req.reminder(scheduledAlert.reminder)
		// The response is delivered no sooner than one second after the request
		return Single.zip(
			RxGateway.sendRequest(req, MsgSOSScheduleResp::class.java),
			Single.timer(1, TimeUnit.SECONDS)) { resp, _ -> resp }
			.timeout(15, TimeUnit.SECONDS)
			.flatMapCompletable {
				when (it.result()) {
					// Local state changes only on success. The option is set, the alert is
					// persisted and the in-memory copy is replaced, all before the service is
					// stopped and started again.
					MsgSOSScheduleResp.SosScheduleResult.SOS_SCHEDULE_RESULT_SUCCESS -> {
						VeldaLiaSettingsProxy.triggerModesOptionScheduledAlert(true)
						VeldaLiaSettingsProxy.triggerModesScheduledAlertConfig(scheduledAlert.toJson())
						this.scheduledAlert = scheduledAlert
						VeldaLiaServiceHandler.stopService(VeldaLiaServiceEnum.SCHEDULED_ALERT_SERVICE)
						VeldaLiaServiceHandler.startService(VeldaLiaServiceEnum.SCHEDULED_ALERT_SERVICE)
						sendTrackingTriggerModeStatus(TriggerMode.SCHEDULED, true)
						Completable.complete()
					}
					else -> Completable.error(Exception("MsgSOSScheduleResp Bad result : ${it.result()}"))
				}
			}
	}

	fun stoppedScheduledAlertReminder() {
		// Does nothing when no alert is held. Otherwise it mutates the shared instance and
		// re-persists it, so the stopped flag is also in the stored config.
		scheduledAlert?.let {
			it.reminderStopped = true
			VeldaLiaSettingsProxy.triggerModesScheduledAlertConfig(it.toJson())
		}
	}
}
