/*
 * Holds references to the views of a timeline settings binding, so a RecyclerView adapter can fill
 * the itinerary header row without looking views up again on each bind.
 */
package app.itinerary2

import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TimelineSettingsBinding
import com.dalsanex.rtm.ui.common.widgets.TimeLineLinearLayout
import com.dalsanex.rtm.ui.common.widgets.ToggleButton

/**
 * ViewHolder for the itinerary header with departure/arrival timeline
 */
class ItineraryHeaderViewHolder(private val binding: TimelineSettingsBinding) : RecyclerView.ViewHolder(binding.root) {

    // Header timeline components
    val timelineLayout: TimeLineLinearLayout = binding.timeLine
    val startAlertToggle: ToggleButton = binding.toggle
    /**
     * This is a ConstraintLayout Group, so setting its visibility shows or hides every view it
     * references at once.
     */
    val alertGroup: Group = binding.group
    val arrivalHourText: TextView = binding.labelA
    val durationText: TextView = binding.labelB
    val departureHourText: TextView = binding.labelC
    val startAlertText: TextView = binding.labelD
}
