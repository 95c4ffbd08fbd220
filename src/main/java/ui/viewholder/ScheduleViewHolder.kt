package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextCardBinding

class ScheduleViewHolder(
    private val binding: ImageTextCardBinding,
    onFavoriteScheduleClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Child views are exposed for the adapter to fill; this holder has no bind method of its own.
     */
    val lineView = binding.vLineLittle
    val lineTrafficView = binding.tvLineTraffic
    val stationNameView = binding.tvStationName
    val lineTerminus2View = binding.tvLineTerminus2
    val firstScheduleView = binding.tvFirstSchedule
    val nextScheduleView = binding.tvNextSchedule
    val firstWaveIcon = binding.ivFirstOnde
    val nextWaveIcon = binding.ivNextOnde
    val wheelchairIcon = binding.ivStationWheelChairAccess

    init {
        // Reports bindingAdapterPosition, which is NO_POSITION while the holder is detached.
        binding.root.setOnClickListener { onFavoriteScheduleClick(bindingAdapterPosition) }
    }

    companion object
}
