/*
 * Counts down the network-lost phase and then escalates. On construction it starts a one-second
 * timer. Each firing re-arms the timer and notifies STATE_CHANGED with NETWORK_LOST while whole
 * seconds remain, then moves to PRE_ALERT. If the network comes back, the state returns to
 * MONITORING, and uninit stops the timer.
 */
package com.veldalia.sostriggermgr.networkloss

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.sostriggermgr.SOSTriggerHandler
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.utils.VeldaLiaLog

import java.util.Date

class NetworkLossStateNetworkLost: NetworkLossStateBase {
    private val triggerHandler = SOSTriggerHandler()
    private val gatewayClientHandler = GatewayClientHandler()

    /**
     * The deadline is fixed at construction and counts from the gateway's last received message,
     * so time already spent without messages shortens the wait. For example, a last message at
     * 100000 ms plus a 30-second monitoring pre-alert time gives 130000 ms.
     */
    private val nextStateDateTime = gatewayClientHandler.lastMessageReceivedDateTime + triggerHandler.getTriggerModeMonitoringPreAlertTime(TriggerMode.NETWORK_LOSS) * NetworkLossStateBase.ONE_SECOND_IN_MILLISECONDS

    init {
        NetworkLossManager.get().startTimer(NetworkLossStateBase.ONE_SECOND_IN_MILLISECONDS)
    }

    override fun getNetworkLossState(): NetworkLossManager.NetworkLossState = NetworkLossManager.NetworkLossState.NETWORK_LOST

    /**
     * Integer division truncates toward zero: 1500 ms left gives 1, 800 ms gives 0, and a passed
     * deadline gives a negative value.
     */
    override fun getSecondsBeforeNextState(): Int = ((nextStateDateTime - Date().time) / NetworkLossStateBase.ONE_SECOND_IN_MILLISECONDS).toInt()

    override fun onNetworkRetrieved() {
        VeldaLiaLog.i("onNetworkRetrieved")
        NetworkLossManager.get().goTo(NetworkLossManager.NetworkLossState.MONITORING)
    }

    override fun onTimerFired() {
        VeldaLiaLog.i("onTimerFired")
        // Zero or below, including a deadline that had already passed when the state was built,
        // moves straight to PRE_ALERT on the first tick.
        if (this.getSecondsBeforeNextState() > 0) {
            NetworkLossManager.get().notify(NetworkLossHandler.NetworkLossEvent.STATE_CHANGED, NetworkLossManager.NetworkLossState.NETWORK_LOST)
            NetworkLossManager.get().startTimer(NetworkLossStateBase.ONE_SECOND_IN_MILLISECONDS)
        } else {
            NetworkLossManager.get().goTo(NetworkLossManager.NetworkLossState.PRE_ALERT)
        }
    }

    override fun uninit() {
        VeldaLiaLog.i("uninit")
        NetworkLossManager.get().stopTimer()
    }
}
