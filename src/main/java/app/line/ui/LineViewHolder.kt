/*
 * Binds one line-station row of a RecyclerView and hands four of its views out through the
 * ToolbarViews getters, so other code can style them by role; a tap on the row reports the
 * holder's current adapter position to onLineClick.
 */
package app.line.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLineStationBinding
import app.ui.binding.PanelBinding

open class LineViewHolder(
    private val binding: ItemLineStationBinding,
    onLineClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), ToolbarViews {

    private val stationNameView: TextView = binding.tvStationName
    private val terminusView: TextView = binding.tvLineTerminus2
    private val littleLineView: PanelBinding = binding.vLineLittle
    private val trafficView: TextView = binding.tvLineTraffic

    /**
     * The roles differ from the layout names: the terminus text is the title, the traffic text is
     * the subtitle, the station name is the back button and the small line panel is the toolbar.
     */
    override fun getTitleView(): TextView = terminusView
    override fun getSubtitleView(): TextView = trafficView
    override fun getBackButton(): TextView = stationNameView
    override fun getToolbar(): PanelBinding = littleLineView

    init {
        // adapterPosition is read when the click happens, so it follows later moves; it can be
        // RecyclerView.NO_POSITION while the holder is not bound.
        binding.root.setOnClickListener { onLineClick(adapterPosition) }
    }

    companion object
}
