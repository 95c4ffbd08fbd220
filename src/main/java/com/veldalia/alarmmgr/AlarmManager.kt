package com.veldalia.alarmmgr

import android.content.Context
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import java.util.Collections

// This class is a singleton managing the local alarms.
//
// TODO - Not full implementation : only one alarm instance for a given alarm

class AlarmManager private constructor() {

    private val alarmManager : android.app.AlarmManager
    private val alarms = mutableMapOf<String, android.app.AlarmManager.OnAlarmListener>()
    private val alarmListeners: MutableList<IAlarmListener>

    init {
        with(VeldaLiaAppContext.getContext()!!) {
            alarmManager = getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager
        }

        // Registration can happen from any thread, so each add and remove is synchronized.
        alarmListeners = Collections.synchronizedList(ArrayList())
    }

    /**
     * Stores the listener under the tag and replaces any earlier one, so cancel reaches only the
     * latest alarm for that tag. When it fires, the entry is removed first and then listeners are
     * notified.
     */
    private fun addAlarm(tag: String): android.app.AlarmManager.OnAlarmListener {
        val alarmListener = android.app.AlarmManager.OnAlarmListener {
            removeAlarm(tag)
            notifyOnAlarm(tag)
        }
        alarms[tag] = alarmListener

        return alarmListener
    }

    private fun getAlarm(tag: String): android.app.AlarmManager.OnAlarmListener? {
        return alarms[tag]
    }

    private fun notifyOnAlarm(tag: String) {
        for (alarmListener in synchronized(alarmListeners) { alarmListeners.toList() }) {
            alarmListener.onAlarm(tag)
        }
    }

    private fun removeAlarm(tag: String) {
        alarms.remove(tag)
    }

    /**
     * A tag with no stored listener is ignored.
     */
    fun cancel(tag: String) {
        val alarm = getAlarm(tag)
        if (alarm != null) {
            alarmManager.cancel(alarm)
        }
    }

    fun deregisterListener(listener: IAlarmListener) {
        alarmListeners.remove(listener)
    }

    fun registerListener(listener: IAlarmListener) {
        alarmListeners.add(listener)
    }

    /**
     * RTC_WAKEUP takes a wall-clock time in milliseconds and wakes the device. The null handler
     * runs the callback on the main looper.
     */
    fun setExact(triggerAtMillis: Long, tag: String) {
        val alarm = addAlarm(tag)
        alarmManager.setExact(android.app.AlarmManager.RTC_WAKEUP, triggerAtMillis, tag, alarm, null)
    }

    companion object {
        const val SCHEDULED_ALERT_EXPIRED_TAG = "ScheduledAlarmExpired"
        const val SCHEDULED_ALERT_REMINDER_EXPIRED_TAG = "ScheduledAlarmReminder"

        // The single instance of this class
        private var instance: AlarmManager? = null

        private fun instantiate() {
            if(instance == null) {
                VeldaLiaLog.d("Instantiate")

                instance = AlarmManager()
            } else {
                VeldaLiaLog.e("instantiate : instance already existing")
            }
        }

        /**
         * Synchronized so that concurrent first calls create a single instance.
         */
        @Synchronized
        fun get(): AlarmManager {
            if(instance == null) {
                instantiate()
            }
            return instance!!
        }
    }
}
