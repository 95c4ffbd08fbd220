/*
 * Supplies the default behaviour shared by the network-loss state objects. Each event handler logs
 * an undefined-transition error unless a concrete state overrides it, so a state only implements
 * the events it reacts to. Trigger-mode deactivation is the exception: from any state but OFF, it
 * sends the manager to DEACTIVATION. Each state reports its own enum value, which the error log
 * also uses, and may report a countdown that is zero by default.
 */
package com.veldalia.sostriggermgr.networkloss

import com.veldalia.utils.VeldaLiaLog

import kotlin.reflect.KFunction

interface NetworkLossStateBase {
    companion object {
        /** Delay between two attempts to send tracking messages. */
        const val DELAY_BETWEEN_TWO_TRY_SEND_TRACKING_MESSAGES = 5000L
        /** Duration of one second. */
        const val ONE_SECOND_IN_MILLISECONDS = 1000L
    }

    fun onTriggerModeActivated() {
        logUndefinedTransitionError(::onTriggerModeActivated)
    }

    fun onTriggerModeDeactivated() {
        VeldaLiaLog.i("onTriggerModeDeactivated")
        // Every state other than OFF is sent to DEACTIVATION; in OFF the call only logs.
        if (getNetworkLossState() != NetworkLossManager.NetworkLossState.OFF) {
            NetworkLossManager.get().goTo(NetworkLossManager.NetworkLossState.DEACTIVATION)
        }
    }

    fun onNetworkLost() {
        logUndefinedTransitionError(::onNetworkLost)
    }

    fun onNetworkRetrieved() {
        logUndefinedTransitionError(::onNetworkRetrieved)
    }

    fun onServerStartSuccess() {
        logUndefinedTransitionError(::onServerStartSuccess)
    }

    fun onServerStartFailed() {
        logUndefinedTransitionError(::onServerStartFailed)
    }

    fun onServerStopSuccess() {
        logUndefinedTransitionError(::onServerStopSuccess)
    }

    fun onServerStopFailed() {
        logUndefinedTransitionError(::onServerStopFailed)
    }

    fun onAlertStopped() {
        logUndefinedTransitionError(::onAlertStopped)
    }

    fun onTimerFired() {
        logUndefinedTransitionError(::onTimerFired)
    }

    /**
     * This does nothing by default; the timed states override it to stop the manager's timer.
     */
    fun uninit() {}

    /**
     * Get network loss state.
     * @return Network loss state.
     */
    fun getNetworkLossState(): NetworkLossManager.NetworkLossState

    /**
     * Get number of seconds before entering next state.
     * @return Number of seconds before entering next state.
     */
    fun getSecondsBeforeNextState(): Int = 0

    /**
     * The log line prefixes the current state's enum value and the name of the rejected handler,
     * for example a timer event arriving in a state that never started a timer.
     */
    private fun logUndefinedTransitionError(function: KFunction<Any>) = VeldaLiaLog.e("${getNetworkLossState()} [${function.name}] - error : undefined transition")
}
