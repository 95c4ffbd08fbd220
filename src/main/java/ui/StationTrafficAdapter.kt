/*
 * Shows traffic alerts followed by the stations of one line in a single list. Positions 0 until
 * traffics.size map to traffics, and the rest map to stations at position minus traffics.size.
 * View types, click routing and binding all use this same split. Station rows get top, middle or
 * bottom holders by position and are tinted with lineColor. Each setter replaces its data and
 * redraws the whole list. getSectionType tells the divider decoration which rows get a left-icon
 * divider.
 */
package ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import app.ui.binding.ConstraintMessageBinding
import app.ui.binding.GuidedIconBinding
import app.ui.binding.GuidedImagesBinding
import app.ui.binding.GuidedImagesBinding2
import traffic.ui.DividerDecoration

class StationTrafficAdapter(
    private var stations: List<StationCompleteVo> = listOf(),
    private var lineColor: Int = Color.RED,
    val onStationClick: (StationCompleteVo) -> Unit,
    val onTrafficClick: (TrafficVo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DividerDecoration.DividerListener {

    /**
     * The adapter owns this list of alerts, and setTraffics refills it in place rather than
     * replacing it.
     */
    private val traffics = arrayListOf<TrafficVo>()

    // Traffic items come first, followed by the stations.
    private val itemClickListener: (Int) -> Unit = {
        if (it != RecyclerView.NO_POSITION) {
            // adapterPosition is NO_POSITION when the holder has no current position, so such
            // clicks are dropped. Any other index below the alert count is an alert.
            if (it < traffics.size) onTrafficClick.invoke(traffics[it])
            else onStationClick.invoke(stations[it - traffics.size])
        }
    }

    /**
     * A null list clears the alerts. The items are copied, so later changes to the caller's list
     * are not seen.
     */
    fun setTraffics(list: List<TrafficVo>?) {
        traffics.clear()
        traffics.addAll(list ?: arrayListOf())
        notifyDataSetChanged()
    }

    fun setLineColor(color: Int) {
        lineColor = color
        notifyDataSetChanged()
    }

    /**
     * Stores the caller's list without copying it.
     */
    fun setStations(stations: List<StationCompleteVo>) {
        this.stations = stations
        notifyDataSetChanged()
    }

    /**
     * Alert rows get no divider, and every station row, including the top and bottom ones, gets
     * LEFT_ICON.
     */
    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {
        var style = DividerDecoration.DividerStyle.LEFT_ICON
        when (getItemViewType(position)) {
            TRAFFIC -> style = DividerDecoration.DividerStyle.NONE
        }
        return style
    }

    override fun getItemCount(): Int {
        return traffics.size + stations.size
    }

    /**
     * Example with 2 alerts and 3 stations: positions 0 and 1 are TRAFFIC, 2 is STATION_TOP, 3 is
     * STATION and 4 is STATION_BOTTOM. With a single station the top check wins, so that row is
     * STATION_TOP.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position in 0 until traffics.size -> TRAFFIC
            position == traffics.size -> STATION_TOP
            position == itemCount - 1 -> STATION_BOTTOM
            else -> STATION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: BaseStationViewHolder = when (viewType) {
            STATION_TOP -> StationTopViewHolder(
                GuidedIconBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), itemClickListener
            )
            STATION_BOTTOM -> StationBottomViewHolder(
                GuidedImagesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), itemClickListener
            )
            // Returns early because TrafficViewHolder is not a BaseStationViewHolder and takes no
            // line colour.
            TRAFFIC -> return TrafficViewHolder(
                ConstraintMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), itemClickListener
            )
            else -> StationViewHolder(
                GuidedImagesBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), itemClickListener
            )
        }
        // The line colour is applied when a holder is created and again in onBindViewHolder.
        viewHolder.setLineColor(lineColor)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseStationViewHolder) {
            // The station index is the position minus the alert count. For example, position 4
            // with 2 alerts is stations[2].
            val station = stations[position - traffics.size]
            holder.setLineColor(lineColor)
            holder.stationNameView.text = station.mTitle
            holder.pmrView.visibility = if (station.wheelChairAccess) View.VISIBLE else View.GONE
        } else if (holder is TrafficViewHolder) {
            // Alert rows use the position directly. Major alerts get their own background and
            // leading icon, and every alert shows a trailing arrow.
            val traffic = traffics[position]
            holder.trafficText.text = traffic.title
            holder.trafficText.setBackgroundResource(
                if (traffic.isMajorAlert) R.drawable.bg_traffic_major_alert else R.drawable.bg_traffic_alert
            )
            holder.trafficText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    holder.trafficText.context,
                    if (traffic.isMajorAlert) R.drawable.ic_traffic_major_alert else R.drawable.ic_traffic_alert
                ),
                null,
                ContextCompat.getDrawable(holder.trafficText.context, R.drawable.ic_arrow_right),
                null
            )
        }
    }

    companion object {
        private const val TRAFFIC = 10
        private const val STATION_TOP = 1
        private const val STATION = 2
        private const val STATION_BOTTOM = 3
    }
}
