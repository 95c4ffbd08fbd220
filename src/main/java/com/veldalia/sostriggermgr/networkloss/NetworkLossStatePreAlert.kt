/*
 * Counts down the pre-alert phase with the same one-second timer pattern, but the deadline starts
 * from construction time rather than from the last gateway message. Each tick notifies
 * STATE_CHANGED with PRE_ALERT and re-arms while whole seconds remain, then moves to ALERT. If the
 * network comes back, the state returns to MONITORING.
 */
package com.veldalia.sostriggermgr.networkloss

import com.veldalia.sostriggermgr.SOSTriggerHandler
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.utils.VeldaLiaLog

import java.util.Date

class NetworkLossStatePreAlert : NetworkLossStateBase {
    private val triggerHandler = SOSTriggerHandler()

    /**
     * For example, a state built at 200000 ms with a 10-second pre-alert time gets a deadline of
     * 210000 ms.
     */
    private val nextStateDateTime = Date().time + triggerHandler.getTriggerModePreAlertTime(TriggerMode.NETWORK_LOSS) * NetworkLossStateBase.ONE_SECOND_IN_MILLISECONDS

    init {
        NetworkLossManager.get().startTimer(NetworkLossStateBase.ONE_SECOND_IN_MILLISECONDS)
    }

    override fun getNetworkLossState(): NetworkLossManager.NetworkLossState = NetworkLossManager.NetworkLossState.PRE_ALERT

    override fun getSecondsBeforeNextState(): Int = ((nextStateDateTime - Date().time) / NetworkLossStateBase.ONE_SECOND_IN_MILLISECONDS).toInt()

    override fun onNetworkRetrieved() {
        VeldaLiaLog.i("onNetworkRetrieved")
        NetworkLossManager.get().goTo(NetworkLossManager.NetworkLossState.MONITORING)
    }

    override fun onTimerFired() {
        VeldaLiaLog.i("onTimerFired")
        // Under one second left truncates to 0, so that tick moves to ALERT instead of re-arming.
        if (this.getSecondsBeforeNextState() > 0) {
            NetworkLossManager.get().notify(NetworkLossHandler.NetworkLossEvent.STATE_CHANGED, NetworkLossManager.NetworkLossState.PRE_ALERT)
            NetworkLossManager.get().startTimer(NetworkLossStateBase.ONE_SECOND_IN_MILLISECONDS)
        } else {
            NetworkLossManager.get().goTo(NetworkLossManager.NetworkLossState.ALERT)
        }
    }

    /**
     * This stops the one-second timer that this state keeps re-arming from its constructor and
     * from onTimerFired.
     */
    override fun uninit() {
        VeldaLiaLog.i("uninit")
        NetworkLossManager.get().stopTimer()
    }
}
