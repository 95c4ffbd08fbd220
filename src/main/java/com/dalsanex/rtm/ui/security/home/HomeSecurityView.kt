/*
 * Declares the callbacks a home security screen receives: changes to security settings, location
 * sharing, notifications and alert options, plus an alert ending, on top of BaseView and
 * AlertEventListener.
 */
package com.dalsanex.rtm.ui.security.home

import app.status.AlertEventListener
import com.veldalia.gtwinterface.enums.AlertEndReason
import traffic.ui.BaseView

interface HomeSecurityView : BaseView, AlertEventListener {
    fun onSecuritySettingsChanged(enabled1: Boolean, enabled2: Boolean, enabled3: Boolean)
    fun onLocationSharingChanged(enabled: Boolean)
    fun onNotificationStateChanged(enabled: Boolean)
    fun onAlertOptionsChanged(enabled1: Boolean, enabled2: Boolean, enabled3: Boolean, enabled4: Boolean)
    fun onAlertEnded(alertId: String, endedReason: AlertEndReason)
}
