/*
 * Contract the alert call presenter uses to update the permission labels, alert state text, call
 * indicator and overlay; it also receives alert events through AlertEventListener.
 */
package com.dalsanex.rtm.ui.security.alertcall

import app.status.AlertEventListener
import com.veldalia.warymexternlib.AlertState
import traffic.ui.BaseView

/**
 * Interface représentant la vue de l'Alert call.
 *
 */
interface AlertCallView : BaseView, AlertEventListener {


    fun updatePermissionLabels(locationGranted: Boolean, audioGranted: Boolean, isRationale: Boolean)


    fun updateAlertState(alertState: AlertState)


    fun showCallIndicator(isVisible: Boolean)


    fun setOverlayVisible(isVisible: Boolean)
}
