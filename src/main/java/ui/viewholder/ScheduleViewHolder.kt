/*
 * Row holder for a favourite schedule that exposes each bound view under a role name for the
 * adapter, and passes the clicked row's current adapter position to onFavoriteScheduleClick.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextCardBinding

class ScheduleViewHolder(
    private val binding: ImageTextCardBinding,
    onFavoriteScheduleClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val lineView = binding.includedFooter
    val lineTrafficView = binding.counterText
    val stationNameView = binding.titleText
    val lineTerminus2View = binding.subtitleText
    val firstScheduleView = binding.detailText
    val nextScheduleView = binding.captionText
    val firstWaveIcon = binding.imageTwo
    val nextWaveIcon = binding.imageThree
    val wheelchairIcon = binding.imageFour

    init {
        binding.root.setOnClickListener { onFavoriteScheduleClick(bindingAdapterPosition) }
    }

    companion object
}
