/*
 * Callback contract for SOS, alert, connection and voice-memo notifications. Every method has an
 * empty default body, so an implementer overrides only the events it needs. Alert callbacks
 * identify the alert context by ctxId.
 */
package com.veldalia.sosmgr

import com.veldalia.localeventmgr.events.Event
import com.veldalia.localeventmgr.events.SDS

interface ISOSListener {
    fun onSOSEvt(SOSEvt: Int) {}
    fun onBinFileStartReading(serverDbId: Long) {}
    fun onBinFileStopReading(serverDbId: Long) {}
    fun onSOSSDSReceived(sds: SDS) {}
    fun onAlertListUpdated() {}
    fun onConnectionStateChanged(handle: Long) {}
    fun onAlertCtxStatusChangedEvent(ctxId: Long, status: AlertStatus) {}
    fun onAlertEvent(ctxId: Long, event: Event?) {}
    fun onAlertActionEvent(ctxId: Long, event: Event) {}
    fun onAlertCtxProgressEvent(ctxId: Long, status: AlertStatus) {}
    fun onVoiceMemoDownloaded(memoId: Long) {}
}
