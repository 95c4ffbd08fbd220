package com.veldalia.warymexternlib

import com.veldalia.gtwinterface.enums.AlertEndReason
import com.veldalia.sosmgr.AlertInteractionMode
import com.veldalia.sosmgr.SOSContext
import com.veldalia.sostriggermgr.TriggerMode

/**
 * Data class containing a summary of an Alert
 */
data class AlertSummary(
    var alertId : Long = 0,
    var userId : Int = 0,
    var isOngoing : Boolean = false,
    var startDateTime : Long = 0L,
    var interruptedDateTime : Long = 0L,
    var endDateTime : Long = 0L,
    var qualificationId : Byte = 0,
    var responderList : MutableList<AlertResponder> = mutableListOf(),
    var responderNumber : Int = 0,
    var alertInteractionMode : AlertInteractionMode = AlertInteractionMode.FULL,
    var endReason : AlertEndReason? = null,
    var endMessage : String? = null,
    var periodSoundState : SOSContext.PeriodSoundState = SOSContext.PeriodSoundState.OFF,
    var triggerMode : TriggerMode = TriggerMode.UNDEFINED
)
{
    /**
     * True while less than 10 seconds have passed since the alert was interrupted
     */
    val displayEndReason get()= System.currentTimeMillis() - interruptedDateTime < 10000L
}
