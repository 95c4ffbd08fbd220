package app.ui.traffic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SummaryBinding
import app.res.ResourceIdsAlpha

/**
 * Summary-layout row that exposes a title and two text views for current and upcoming items. It
 * shares one upcoming-item color id across instances and hides its toggle group.
 */
class TrafficToggleViewHolder(
    private val binding: SummaryBinding,
    onShowToday: (Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val comingColor = ResourceIdsAlpha.trafficToggle
    }
    val titleView = binding.discountText
    val nowText = binding.totalText
    val comingText = binding.taxText
    private val toggleGroup: View = binding.summaryLayout

    init {
        // Hidden as soon as the holder is built, and nothing in this class shows it again.
        toggleGroup.visibility = View.GONE
    }
}
