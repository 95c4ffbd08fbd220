/*
 * Binds one list row per line/station pair to a reused panel view, showing line name and colour,
 * direction, accessibility, up to two upcoming passages and the favourite state. Rows come from
 * setStations and passages from setPassagesAndLine; each setter swaps its list and redraws
 * everything, so they may be called in either order. Clicks, favourite toggles and last-stop
 * lookups are passed back to the caller's lambdas.
 */
package app.station

import app.res.R
import app.util.parseColorOrDefault
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.passage.PassageWithLineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import traffic.ui.DividerDecoration
import traffic.ui.TrafficAdapter
import traffic.ui.startAnimation
import traffic.ui.stopAnimation
import viewmodel.TrafficViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ControlPanelBinding

class StationListAdapter(
    private val stationCompleteVo: StationCompleteVo,
    private val trafficSingleton: TrafficViewModel,
    private val onClick: (StationCompleteVo, LineVo) -> Unit,
    private val onFavoriteClick: (String) -> Unit,
    private val getLastStop: (String, Int, (String) -> Unit) -> Unit
) : TrafficAdapter<StationViewHolder>(), DividerDecoration.DividerListener {

    /**
     * Each entry is a line/station pair, and a row position indexes straight into this list.
     */
    private val stations = ArrayList<Pair<LineVo, StationCompleteVo>>()
    private val passagesAndLine = ArrayList<PassageWithLineVo>()

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val (line, station) = stations[position]

        // Takes the first group whose line ref matches; if none matches or no passages have been
        // set yet, nexts is null and both schedule slots below are hidden.
        val passages = passagesAndLine.find { it.line.ref == line.ref }
       val nexts= passages?.passages?.filter { passage->
            passage.direction == station?.direction

        }

        holder.lineBadge.panelTitle.text = line.commercialLineName
       holder.lineBadge.panelDivider.background.setTint(parseColorOrDefault(line.color))
       val panelLayout=holder.lineBadge.root
        // Runs on every bind, before the passage slots below may start animations on their icons.
        panelLayout.stopAnimation()


        // The direction text is written from inside the callback, whenever the caller invokes it
        // with the last stop's name.
        getLastStop(line.ref,station.direction) { lastStop ->

            holder.directionText.text = holder.directionText.resources.getString(R.string.direction_i_to, lastStop)
        }

        holder.nameText.text = station.mTitle
        if (station.wheelChairAccess)
            holder.wheelChairIcon.visibility = View.VISIBLE
        else
            holder.wheelChairIcon.visibility = View.GONE

        // Only the first two matching passages are shown, in list order: with three matches, index
        // 2 is dropped; with one, the second slot is hidden.
        val firstNext = nexts?.getOrNull(0)
        if (firstNext != null) {
           holder.firstOndeIcon.visibility=View.VISIBLE
           holder.firstScheduleText.visibility=View.VISIBLE
            holder.firstScheduleText.text = firstNext.formattedSchedule
            if (firstNext.isRealTime) {
                holder.firstOndeIcon.startAnimation()
                holder.firstOndeIcon.visibility=View.VISIBLE
            } else holder.firstOndeIcon.visibility = View.GONE
        } else {
            holder.firstOndeIcon.visibility = View.GONE
            holder.firstScheduleText.visibility = View.GONE
        }

        val sndNext = nexts?.getOrNull(1)
        if (sndNext != null) {
            holder.secondOndeIcon.visibility=View.VISIBLE
            holder.secondScheduleText.visibility=View.VISIBLE
            holder.secondScheduleText.text = sndNext.formattedSchedule
            if (sndNext.isRealTime) {
                holder.secondOndeIcon.startAnimation()
                holder.secondOndeIcon.visibility=View.VISIBLE
            } else holder.secondOndeIcon.visibility = View.GONE
        } else {
            holder.secondOndeIcon.visibility = View.GONE
            holder.secondScheduleText.visibility = View.GONE
        }

        holder.favoriteButton.setImageResource(if (station.isFavorite) R.drawable.heart_fill_look else R.drawable.heart_look)
        setAlertView(holder.lineTrafficText, line.ref, trafficSingleton)
        holder.itemView.setOnClickListener { onClick(station, line) }
        // Sets the icon to the opposite of the isFavorite value seen at bind time, without waiting
        // for new data; the next setStations call redraws it from isFavorite.
        holder.favoriteButton.setOnClickListener {
            onFavoriteClick(station.concatId)
            val res =
                if (!station.isFavorite) R.drawable.heart_fill_look else R.drawable.heart_look
            holder.favoriteButton.setImageResource(res)

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder  = StationViewHolder(ControlPanelBinding.inflate(LayoutInflater.from(parent.context),parent,false))


    override fun getItemCount() = stations.size


    /**
     * Replaces the whole list and refreshes every row.
     */
    fun setStations(stations: List<Pair<LineVo, StationCompleteVo>>) {
        this.stations.clear()
        this.stations.addAll(stations)
        notifyDataSetChanged()
    }

    /**
     * Replaces all passage groups and refreshes every row, so schedules update even when the
     * station list is unchanged.
     */
    fun setPassagesAndLine(passagesAndLine: List<PassageWithLineVo>) {
        this.passagesAndLine.clear()
        this.passagesAndLine.addAll(passagesAndLine)
        notifyDataSetChanged()
    }

    /**
     * Only the last row gets no divider: with three items, positions 0 and 1 get LEFT_ICON and
     * position 2 gets NONE.
     */
    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {
        if (position >= itemCount-1) return DividerDecoration.DividerStyle.NONE
    return DividerDecoration.DividerStyle.LEFT_ICON
}
}
