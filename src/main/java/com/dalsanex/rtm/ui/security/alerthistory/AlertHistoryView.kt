/*
 * Screen contract that receives alert events and shows alert summary lists.
 */
package com.dalsanex.rtm.ui.security.alerthistory

import com.veldalia.warymexternlib.AlertSummary
import app.status.AlertEventListener
import traffic.ui.BaseView

interface AlertHistoryView : BaseView, AlertEventListener {

    fun showAlerts(alerts: List<AlertSummary>)
}
