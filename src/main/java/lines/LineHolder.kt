/*
 * Shows one line segment as a RecyclerView row. The constructor makes a row tap report the adapter
 * position through onLineClick, and bind copies the subscription state, termini, line name and
 * colour into the cached views. The traffic text is left for the caller to fill through
 * getTrafficView.
 */
package lines

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LineItemBinding
import app.ui.binding.PanelBinding
import com.dalsanex.rtm.domain_android.model.segment.LineSegmentVo
import com.dalsanex.rtm.ui.common.widgets.ToggleButton
import traffic.ui.refresh

class LineHolder(
    private val binding: LineItemBinding,
    private val onLineClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val stationNameView: TextView = binding.tvStationName
    private val terminusTwoView: TextView = binding.tvLineTerminus2
    private val lineLittleView: PanelBinding = binding.vLineLittle
    private val trafficView: TextView = binding.tvLineTraffic
    private val segmentToggle: ToggleButton = binding.sSegment

    init {
        // Set on click on item click listener
        itemView.setOnClickListener {
            notifyLineClick()
        }

        // Disable toggle switch
        segmentToggle.isEnabled = false
        // The toggle only shows the isSubscribed state set in bind, so taps reach the row click
        // instead.
        segmentToggle.isClickable = false
        segmentToggle.isFocusable = false
    }

    private fun notifyLineClick() {
        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is unbound
        // or being removed, and it is passed on unchanged.
        onLineClick(bindingAdapterPosition)
    }

    fun bind(segment: LineSegmentVo, viewType: LineViewType) {
        // Update the toggle button state
        if (segment.isSubscribed) {
            segmentToggle.setToggleOn(false)
        } else {
            segmentToggle.setToggleOff(false)
        }

        stationNameView.text = segment.line?.terminus1

        terminusTwoView.text = segment.line?.terminus2

        // Uses the commercial name, and falls back to segment.name when line or that name is null.
        lineLittleView.panelTitle.text = segment.line?.commercialLineName ?: segment.name

        lineLittleView.panelDivider.background.setTint(segment.androidColor)

        lineLittleView.root.refresh()
    }

    fun getTrafficView(): TextView {
        return trafficView
    }

    companion object
}
