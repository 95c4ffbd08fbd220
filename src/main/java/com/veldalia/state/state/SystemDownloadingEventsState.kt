/*
 * Waits for the event list download with a 5000 ms timeout kept by SystemStateManager. Each
 * event-list response re-arms the timer, so only a silent gap ends the wait, and a full download
 * leads to Ready. The retry counter lives in SystemStateManager and is reset to 0 on each move to
 * another state made here.
 */
package com.veldalia.state.state

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.state.statemgr.SystemStateManager
import com.veldalia.utils.VeldaLiaLog

internal class SystemDownloadingEventsState : SystemBaseState() {
    override val LOGTAG: String = "SystemDownloadingEventsState"

    private val TIME_OUT_DELAY = 5000L

    init {
        VeldaLiaLog.v("SystemStateManager state : $statusLabel")
    }

    override fun getState(): SystemState {
        return SystemState.DownloadingEvents
    }


    override fun initState() {
        SystemStateManager.get().startTimer(TIME_OUT_DELAY)
    }

    override fun leavingState() {
        SystemStateManager.get().stopTimer()
    }

    override fun onTimerFired() {
        // Two timeouts re-enter this state (counter 0 to 1, then 1 to 2); the third, with the
        // counter at 2, disconnects and goes to ConnectionLost.
        if (SystemStateManager.get().getDownloadingEventRetryNumber() < 2) {
            SystemStateManager.get()
                .setDownloadingEventRetryNumber(SystemStateManager.get().getDownloadingEventRetryNumber() + 1)
            SystemStateManager.get().goToState(SystemState.DownloadingEvents)
        } else {
            GatewayClientHandler().disconnect()
            SystemStateManager.get().setDownloadingEventRetryNumber(0)
            SystemStateManager.get().goToState(SystemState.ConnectionLost)
        }
    }

    override fun onMsgEventListRespReceived() {
        // Restarts the 5000 ms countdown, so a slow but still active download is not cut off.
        SystemStateManager.get().startTimer(TIME_OUT_DELAY)
    }

    override fun onEventsFullyDownloaded() {
        SystemStateManager.get().setDownloadingEventRetryNumber(0)
        SystemStateManager.get().goToState(SystemState.Ready)
    }

    override fun onGatewayConnectionError() {
        SystemStateManager.get().setDownloadingEventRetryNumber(0)
        SystemStateManager.get().goToState(SystemState.ConnectionLost)
    }

    override fun onLogout() {
        SystemStateManager.get().setDownloadingEventRetryNumber(0)
        SystemStateManager.get().goToState(SystemState.Disconnecting)
    }


}
