/*
 * Styles a TextView as a traffic badge from a list of alerts. applyTrafficBadge sets the text,
 * visibility and colour. The line and parking variants first fetch the list from the view model's
 * trafficsByKey map and pass an empty list when the key is missing.
 */
package traffic.ui

import android.view.View
import android.widget.TextView
import app.R
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import viewmodel.TrafficViewModel

object TrafficHelper {
    fun applyTrafficBadge(
        view: TextView?,
        alerts: List<TrafficVo>?,
        isContainer: Boolean = false,
        shouldBeHidden: Boolean = false
    ) {
        view ?: return

        // A null or empty list hides the badge but keeps its space, since INVISIBLE still takes
        // part in layout.
        if (alerts.isNullOrEmpty()) {
            view.visibility = View.INVISIBLE
            return
        }

        // A container shows the alert count, so 3 alerts give "3"; otherwise the badge shows a
        // single "!".
        view.text = when (isContainer) {
            true -> alerts.size.toString()
            else -> "!"
        }

        val hasOnlyViaLinks = alerts.filter { it.type == "Alerte" }
        val isAllNetwork = alerts.all { it.isAllNetwork }

        view.visibility = when {
            isAllNetwork && shouldBeHidden -> View.INVISIBLE
            else -> View.VISIBLE
        }

        // The badge is red when at least one alert has type "Alerte", and yellow otherwise.
        view.setBackgroundResource(
            when (hasOnlyViaLinks.isNotEmpty()) {
                true -> R.drawable.red_round
                else -> R.drawable.yellow_round
            }
        )
    }

    fun applyLineAlert(
        view: TextView?,
        lineName: String,
        alertSingleton: TrafficViewModel,
        isContainer: Boolean = false,
        shouldBeHidden: Boolean = false
    ) {
        applyTrafficBadge(
            view,
            alertSingleton.trafficsByKey[when {
                // Line names containing rtm in any case are rewritten, so "RTM-21" becomes the key
                // "RTM:LNE:21".
                lineName.lowercase().contains("rtm") -> lineName.replace("RTM-", "RTM:LNE:")
                else -> lineName
            }] ?: arrayListOf(),
            isContainer,
            shouldBeHidden
        )
    }

    fun applyParkingAlert(view: TextView?, parkingName: String, alertSingleton: TrafficViewModel, isContainer: Boolean = false) {
        applyTrafficBadge(
            view,
            alertSingleton.trafficsByKey["Parking Relais $parkingName"] ?: arrayListOf(),
            isContainer
        )
    }
}
