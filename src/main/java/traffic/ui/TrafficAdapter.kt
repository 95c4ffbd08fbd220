/*
 * Base RecyclerView adapter that gives view holders two helpers for styling a TextView as a
 * traffic badge. Both delegate to TrafficHelper, using either a ready list or a line name looked
 * up in the view model.
 */
package traffic.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import viewmodel.TrafficViewModel

abstract class TrafficAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
    fun setTraffics(textView: TextView, traffics: List<TrafficVo>, isContainer: Boolean) {
        TrafficHelper.applyTrafficBadge(textView, traffics, isContainer)
    }

    fun setAlertView(
        textView: TextView,
        lineName: String,
        alertSingleton: TrafficViewModel,
        isContainer: Boolean = false,
        shouldBeHidden: Boolean = false
    ) {
        TrafficHelper.applyLineAlert(textView, lineName, alertSingleton, isContainer, shouldBeHidden)
    }
}
