package app.alert

import traffic.ui.BaseActivityUtils

/**
 * What the alert screen asks of its presenter.
 */
interface AlertPresenterContract : BaseActivityUtils {
    fun onStart()
    fun onStop()
    fun closeIfAlertTerminated()
    fun setAutoMessageEnabled(enabled: Boolean)
    fun getAlertProgress(): Float
    fun sendMessage(message: String)
    fun saveShouldCreate(shouldCreate: Boolean)
    fun hasDraveTo(): Boolean
}
