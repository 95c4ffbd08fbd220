package app.ui.traffic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SummaryBinding
import app.res.ResourceIdsAlpha

class TrafficToggleViewHolder(
    private val binding: SummaryBinding,
    onShowToday: (Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val comingColor = ResourceIdsAlpha.trafficToggle
    }
    val titleView = binding.tvTrafficsTitle
    val nowText = binding.tvNow
    val comingText = binding.tvComing
    private val toggleGroup: View = binding.rgNowOrLaterChooser

    init {
        // GONE also frees the group's layout space. Nothing in this holder shows it again.
        toggleGroup.visibility = View.GONE
    }
}
