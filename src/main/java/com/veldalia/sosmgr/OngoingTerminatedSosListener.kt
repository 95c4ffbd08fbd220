/*
 * Narrows ISOSListener to two abstract callbacks, one for an ongoing intervention and one for a
 * terminated one. The final onSOSEvt routes the raw event code to them, and every other callback
 * is empty, so a subclass implements only those two.
 */
package com.veldalia.sosmgr

import com.veldalia.localeventmgr.events.Event
import com.veldalia.localeventmgr.events.SDS

abstract class OngoingTerminatedSosListener : ISOSListener {

    /** Intervention is ongoing */
    abstract fun onAlertOngoing()


    /** Intervention is terminated */
    abstract fun onAlertTerminated()

    /**
     * Compares the Int with SosEvent ordinals, so callers must pass ordinal values. RECEIVED_START
     * calls onAlertOngoing, RECEIVED_STOP calls onAlertTerminated, and any other code is ignored.
     * Because the method is final, subclasses cannot change this mapping.
     */
    final override fun onSOSEvt(SOSEvt: Int) {
        when (SOSEvt) {

            SOSHandler.SosEvent.RECEIVED_START.ordinal -> {
                onAlertOngoing()
            }
            SOSHandler.SosEvent.RECEIVED_STOP.ordinal -> {
                onAlertTerminated()
            }
        }
    }

    override fun onBinFileStartReading(serverDbId: Long) {}
    override fun onBinFileStopReading(serverDbId: Long) {}
    override fun onSOSSDSReceived(sds: SDS) {}
    override fun onAlertListUpdated() {}
    override fun onConnectionStateChanged(handle: Long) {}
    override fun onAlertCtxStatusChangedEvent(ctxId: Long, status: AlertStatus) {}
    override fun onAlertEvent(ctxId: Long, event: Event?) {}
    override fun onAlertActionEvent(ctxId: Long, event: Event) {}
    override fun onAlertCtxProgressEvent(ctxId: Long, status: AlertStatus) {}
    override fun onVoiceMemoDownloaded(memoId: Long) {}
}
