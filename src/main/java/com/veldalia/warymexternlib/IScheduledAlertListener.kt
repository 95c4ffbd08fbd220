package com.veldalia.warymexternlib

/**
 * The listener used to communicate with the service.
 */
interface IScheduledAlertListener {
    /** Called when a ScheduleAlert session completes */
    fun onScheduleAlertComplete()
    /** Called when a ScheduleAlert session fails */
    fun onScheduleAlertError(error: ScheduledAlertError)
    /** Called when the ScheduleAlert start timer has expired */
    fun onScheduledAlertExpired()
    /** Called when a ScheduledAlert error occurs */
    fun onScheduledAlertError(error: ScheduledAlertError)
    /** Called when the ScheduleAlert stop timer has expired */
    fun onScheduledAlertStopped()
    /** Called when a ScheduleAlert reminder timer has expired.
     *  Value is true if this is the first reminder from the app
     */
    fun onScheduledAlertReminderExpired(isFirst: Boolean, isRemindOnce: Boolean)
}
