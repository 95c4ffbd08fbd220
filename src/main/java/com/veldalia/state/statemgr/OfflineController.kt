/*
 * Drives an automatic private mode from the time slots returned by AutoModeSlot.getSlots().
 * resetTimers is the entry point, and onAlarmWakeup also reaches it. When the offline controller
 * is enabled in AppConfiguration, resetTimers recomputes the nearest start and stop dates and sets
 * one wake-up alarm for the earlier of them. It then calls checkState, which turns private mode
 * off while any slot is currently on and on otherwise. The alarm is sent to alarmReceiverKClass,
 * which must be assigned beforehand. Switching private mode toggles the privateLifeOn and
 * autoLogin settings and logs out or requests a session through a SystemStateHandler.
 */
package com.veldalia.state.statemgr

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.AutoModeSlot
import com.veldalia.settings.VeldaLiaSettingsProxy
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.reflect.KClass

object OfflineController
{
    // Used here only to log out or request a session; no listener is mapped onto it in this
    // object, so its fireEvent queues nothing.
    private val mStatusHandler = SystemStateHandler()
    // Earliest upcoming start among enabled, error-free slots, or null when none yields one; only
    // computeStartEndDates writes it.
    @JvmStatic
    var nextStartDate: Date? = null
        private set
    // Earliest upcoming end, found the same way; start and stop are chosen independently, so they
    // may come from different slots.
    @JvmStatic
    var nextStopDate: Date? = null
        private set
    // Receiver class the wake-up alarm is sent to; while it is null, scheduleTimer sets no alarm.
    var alarmReceiverKClass: KClass<out BroadcastReceiver>? = null

    // True when at least one slot is enabled and error-free; a null slot list gives false.
    @JvmStatic
    fun anyEnabledSlot() : Boolean
    {
        return AutoModeSlot.getSlots()?.any { 
            !it.error && it.enabled } ?: false
    }

    // Forced online mode skips everything. Otherwise one slot reporting currentlyOn is enough to
    // leave private mode, and no slots or none on means private mode is entered. Start and stop
    // both return early when already in the requested state, so repeated calls change nothing.
    @JvmStatic
    fun checkState()
    {
        if (VeldaLiaSettingsProxy.forceOnlineMode()) {
            VeldaLiaLog.d("checkState() | Offline Controller is OFF")
            return
        }
        val atLeastOneSlotOn = AutoModeSlot.getSlots()?.any { it.currentlyOn() } ?: false
        if (atLeastOneSlotOn)
        {
            VeldaLiaLog.d("checkState() | setting Private Mode OFF")
            stopPrivateLife()
        }
        else
        {
            VeldaLiaLog.d("checkState() | setting Private Mode ON")
            startPrivateLife()
        }
    }
    /**
     * compute start of the next offline period next end of offline period
     */
    private fun computeStartEndDates()
    {
        // Each date is the minimum over the qualifying slots, after slots returning null are
        // dropped; for example, starts at 18:00 and 20:00 give 18:00. scheduleTimer reads both
        // fields, so it must run after both are set.
        nextStartDate = AutoModeSlot.getSlots()?.asSequence()?.filter{ !it.error}?.filter { it.enabled }?.mapNotNull { it.nextStartDate() }?.sorted()?.firstOrNull()
        nextStopDate = AutoModeSlot.getSlots()?.asSequence()?.filter{ !it.error}?.filter { it.enabled }?.mapNotNull { it.nextEndDate() }?.sorted()?.firstOrNull()
        scheduleTimer()
    }

    // Returns an empty string when there is no next start. Only the day of month is compared with
    // today. A start at 9:05 on today's day of month gives "9:05". Any other start gains the
    // localized weekday, such as "Tuesday 9:05" in an English locale.
    @JvmStatic
    fun nextStartDateFormatted() : String
    {
        nextStartDate?.let { date ->
            val cal = Calendar.getInstance()
            cal.time = date
            val today = Calendar.getInstance()
            val sdf = SimpleDateFormat("H:mm", Locale.getDefault())
            return if (today.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {
                sdf.format(date)
            } else {
                sdf.applyPattern("EEEE H:mm") // Include day of week
                sdf.format(date)
            }
        }
        return ""
    }


    @JvmStatic
    fun onAlarmWakeup()
    {
        resetTimers()
    }


    // When the offline controller is disabled, nothing runs, including checkState.
    // computeStartEndDates also sets the next alarm, so each alarm wake-up arms the following one.
    @JvmStatic
    fun resetTimers()
    {
        VeldaLiaLog.i("resetTimers()")
        if (AppConfiguration.isOfflineControllerEnabled())
        {
            computeStartEndDates()
            checkState()
        }
    }

    /**
     * Schedules an alarm for the nearest upcoming start or stop date.
     */
    private fun scheduleTimer()
    {
        // Picks the earlier non-null date. Equal dates give the start, since end.before(start) is
        // false; for example, start 8:00 and end 8:00 give 8:00. When both are null, nothing is
        // scheduled.
        var next: Date? = null
        val start = nextStartDate
        val end = nextStopDate
        if (start == null) next = end
        else if (end == null) next = start
        else if (end.before(start)) next = end
        else next = start

        // schedule wake update at date
        if (next != null)
        {
            VeldaLiaLog.i("scheduleTimer() | schedule timer for $next")
            try
            {
                // Skipped without logging when either the receiver class or the application
                // context is missing.
                alarmReceiverKClass?.java?.let{  receiverClass ->
                    VeldaLiaAppContext.getContext()?.let { context ->
                        val pm: PackageManager = context.packageManager
                        val receiver = ComponentName(context, receiverClass)
                        // The receiver component is enabled before the alarm is set so it can
                        // receive the broadcast; DONT_KILL_APP keeps the running process alive
                        // during the change.
                        pm.setComponentEnabledSetting(receiver,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP)
                        val intent = Intent(context, receiverClass)
                        // The fixed request code 0 with the same intent yields the same
                        // PendingIntent each time. AlarmManager therefore replaces any earlier
                        // alarm instead of adding another.
                        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        // RTC_WAKEUP uses wall-clock time and wakes the device; set() lets the
                        // system deliver the alarm later than requested.
                        am.set(AlarmManager.RTC_WAKEUP, next.time, pendingIntent)

                    }
                }
            }
            catch (e: Exception)
            {
                // Any failure while enabling the component or setting the alarm is only logged;
                // the dates stay computed, but no wake-up is armed.
                VeldaLiaLog.e("AlarmReceiverClass not found : ${e.message}", e)
            }
        }
        else
        {
            VeldaLiaLog.i("scheduleTimer() | no next update")
        }
    }


    @JvmStatic
    fun startPrivateLife()
    {
        VeldaLiaLog.d("startPrivateLife()")
        // Acts only when private mode is off: it records the mode, disables auto-login and starts
        // an asynchronous logout.
        if (!VeldaLiaSettingsProxy.privateLifeOn())
        {
            VeldaLiaLog.i("startPrivateLife() | starting Private Life ...")
            VeldaLiaSettingsProxy.privateLifeOn(true)
            VeldaLiaSettingsProxy.autoLogin(false)
            mStatusHandler.logoutAsync()
       }
        else
        {
            VeldaLiaLog.i("startPrivateLife() | already in PrivateLife.")
        }
    }

    @JvmStatic
    fun stopPrivateLife()
    {
        VeldaLiaLog.d("stopPrivateLife()")
        // Acts only when private mode is on. Auto-login is re-enabled, but a session is requested
        // only while the access token is still valid.
        if (VeldaLiaSettingsProxy.privateLifeOn())
        {
            VeldaLiaLog.i("stopPrivateLife() | stopping Private Life")
            VeldaLiaSettingsProxy.privateLifeOn(false)
            VeldaLiaSettingsProxy.autoLogin(true)
            if (mStatusHandler.isAccessTokenValid())
                mStatusHandler.requestSession(false)
        }
        else
        {
            VeldaLiaLog.i("stopPrivateLife() | already not in PrivateLife.")
        }
    }

}
