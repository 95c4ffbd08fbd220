package com.veldalia.alarmmgr

/* This interface represents the different callback functions the implementation of an alarm listener must apply.
*  They will be called by the AlarmManager when notifying the alarms to the AlarmManager's clients
*/
interface IAlarmListener {
    /*
    *  Callback called when a alarm expires.
    *
    *  @params : tag
    */
    fun onAlarm(tag: String)
}
