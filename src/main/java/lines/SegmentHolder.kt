/*
 * Shows one segment as a RecyclerView row with its name and a read-only subscription toggle. A row
 * tap reports the adapter position through onLineClick, and the traffic view is exposed for the
 * caller to fill.
 */
package lines

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SegmentItemBinding
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import com.dalsanex.rtm.ui.common.widgets.ToggleButton

class SegmentHolder(
    private val binding: SegmentItemBinding,
    private val onLineClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val nameView: TextView = binding.tvName
    private val segmentToggle: ToggleButton = binding.sSegment
    private val trafficView: TextView = binding.tvTraffic

    init {
        // Set on click on item click listener
        itemView.setOnClickListener {
            // The position may be NO_POSITION (-1) if the holder is unbound or being removed; it
            // is not filtered here.
            onLineClick(bindingAdapterPosition)
        }

        // Disable toggle switch
        segmentToggle.isEnabled = false
        segmentToggle.isClickable = false
        segmentToggle.isFocusable = false
    }

    fun bind(segment: SegmentVo, viewType: LineViewType) {
        nameView.text = segment.name

        // Update the toggle button state
        if (segment.isSubscribed) {
            segmentToggle.setToggleOn(false)
        } else {
            segmentToggle.setToggleOff(false)
        }
    }

    fun getTrafficView(): TextView {
        return trafficView
    }

    companion object
}
