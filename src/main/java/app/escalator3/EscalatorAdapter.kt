/*
 * Shows one row per station, summing up its escalators and elevators: how many of each are failing
 * or in maintenance, plus wheelchair access and mobile alerts. A row's position maps to a station
 * by the map's key order. Binding uses that order, and so does turning a clicked position back
 * into the station passed to stationClickListener. The first row is inflated as a header, the last
 * as a footer and the rest as items, all sharing EscalatorViewHolder's views.
 */
package app.escalator3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EscalatorFooterBinding
import app.ui.binding.EscalatorHeaderBinding
import app.ui.binding.EscalatorItemBinding
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorStatusVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorTypeVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import traffic.ui.DividerDecoration
import traffic.ui.hide
import traffic.ui.show

class EscalatorAdapter(
    private val stationValdalix: Map<StationCompleteVo, List<EscalatorVo>>,
    private val accentColor: Int,
    val stationClickListener: (StationCompleteVo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DividerDecoration.DividerListener {

    /**
     * Rebuilds the key list on each click and indexes it by adapter position, so it relies on the
     * map iterating in the same order as in onBindViewHolder.
     */
    private val positionClickListener = { pos: Int ->
        val stationVo = stationValdalix.keys.toList()[pos]
        stationClickListener(stationVo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view types: 1 = header, 3 = footer, anything else = regular row
        val holder: EscalatorViewHolder = when (viewType) {
            1 -> HeaderViewHolder(
                    EscalatorHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
                    positionClickListener)
            3 -> FooterViewHolder(
                    EscalatorFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
                    positionClickListener)
            else -> ItemViewHolder(
                    EscalatorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
                    positionClickListener)
        }
        // The accent color is applied once per created holder, not on each bind, since it does not
        // depend on the station.
        holder.setAccentColor(accentColor)
        return holder
    }

    /**
     * Every row gets the left-icon divider style, and SpacingItemDecoration sets the inset for
     * that style.
     */
    override fun getSectionType(position: Int): DividerDecoration.DividerStyle = DividerDecoration.DividerStyle.LEFT_ICON

    override fun getItemCount(): Int = stationValdalix.size

    /**
     * The zero case is checked first, so a one-station list gets only a header and no footer; four
     * stations give types 1, 2, 2, 3.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0                    -> 1
        itemCount -1         -> 3
        else                 -> 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws if a holder of another type arrives, but onCreateViewHolder only creates
        // EscalatorViewHolder subclasses.
        holder as EscalatorViewHolder // all ViewHolders should be EscalatorViewHolder
        val stationVo = stationValdalix.keys.toList()[position]
        // The key comes from the same map, so a list is found; the null checks below only cover
        // the nullable return type of the lookup.
        val escalatorVo = stationValdalix[stationVo]

        // split by escalator or elevator
        val valdalix = escalatorVo?.filter { it.type == EscalatorTypeVo.Escalator }
        // Failures and maintenance both count. For example, four valdalix with one failed and
        // one in maintenance show "2", and zero hides the number.
        if (valdalix != null) {
            holder.escalatorIcon.show()
            val errorCount = valdalix.count { (it.status == EscalatorStatusVo.EscalatorFailure ||
                                                 it.status == EscalatorStatusVo.EscalatorMaintenance) }
            if (errorCount == 0) {
                holder.escalatorCount.hide()
            }
            else {
                holder.escalatorCount.text = errorCount.toString()
                holder.escalatorCount.show()
            }
        }
        // An empty list passes the block above and is hidden here, so a station without valdalix
        // shows neither icon nor count.
        if (valdalix == null || valdalix.isEmpty()) {
            holder.escalatorIcon.hide()
            holder.escalatorCount.hide()
        }

        // Elevators are checked against the same status values as valdalix.
        val elevators = escalatorVo?.filter { it.type == EscalatorTypeVo.Elevator }
        if (elevators != null) {
            holder.elevatorIcon.show()
            val errorCount = elevators.count { (it.status == EscalatorStatusVo.EscalatorFailure ||
                                                it.status == EscalatorStatusVo.EscalatorMaintenance) }
            if (errorCount == 0) {
                holder.elevatorCount.hide()
            }
            else {
                holder.elevatorCount.text = errorCount.toString()
                holder.elevatorCount.show()
            }
        }
        // Same rule as for valdalix: a station with no elevators hides both the icon and its
        // count.
        if (elevators == null || elevators.isEmpty()) {
            holder.elevatorIcon.hide()
            holder.elevatorCount.hide()
        }

        holder.titleView.text = stationVo.mTitle

        // show wheelchair icon if station is access compatible
        holder.wheelchairIcon.visibility = if (stationVo.wheelChairAccess) View.VISIBLE else View.GONE

        // show alert icon if any escalator of the station has mobile alerts
        val mobileAlertNum = stationValdalix[stationVo]?.filter { it.mobileAlerts.isNotEmpty() }?.size ?: 0
        // Units of either type with at least one mobile alert are counted, and the icon shows only
        // whether that count is above zero.
        holder.alertIcon.visibility = if (mobileAlertNum > 0) View.VISIBLE else View.GONE
    }
}
