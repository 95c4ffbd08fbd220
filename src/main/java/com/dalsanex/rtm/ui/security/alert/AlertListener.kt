/*
 * Defines what an alert view must do: show or update the alert state, list messages, reflect
 * location and active status, and set four notification flags. It extends AlertEventListener, so
 * the same view also receives alert callbacks.
 */
package com.dalsanex.rtm.ui.security.alert

import com.dalsanex.rtm.domain_android.model.veldalia.Message
import com.veldalia.warymexternlib.AlertState
import app.status.AlertEventListener
import traffic.ui.BaseView

interface AlertListener : BaseView, AlertEventListener {

    fun showAlertState(alertState: AlertState)

    fun updateAlertState(alertState: AlertState)

    fun showMessages(messages: List<Message>)

    fun setLocationEnabled(enabled: Boolean)

    fun setAlertActive(active: Boolean)

    fun updateNotificationFlags(
        services: Boolean,
        angels: Boolean,
        responders: Boolean,
        messages: Boolean
    )
}
