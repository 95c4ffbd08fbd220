/*
 * Flattens a map from escalator type to its escalators into one RecyclerView list, where each type
 * gets a header row followed by one row per escalator. buildItems records each position's row type
 * and lookup keys in rowItems. getItemType, onCreateViewHolder and onBindViewHolder then read that
 * table to choose and fill either a SectionViewHolder or an EscalatorStationViewHolder. The same
 * table drives the sticky-header callbacks, which rebind the header view for a position, and the
 * divider callback, which compares a row's type with the next row's type. Because rowItems is
 * filled only from getItemCount, that call must come before any lookup by position.
 */
package app.escalator2

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.res.ResourceIdsAlpha
import app.res.ResourceIdsDelta
import app.ui.binding.CapsHeaderBinding
import app.ui.binding.ConstraintIconTextBinding
import app.ui.binding.ConstraintItemBinding
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorAlertVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorStatusVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorTypeVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import traffic.ui.DividerDecoration
import traffic.ui.StickyHeaderDecoration
import traffic.ui.TrafficAdapter
import traffic.ui.hide
import traffic.ui.makeInvisible
import traffic.ui.show

public class EscalatorAdapter(valdalix: Map<EscalatorTypeVo, List<EscalatorVo>>) :
    TrafficAdapter<RecyclerView.ViewHolder>(),
    StickyHeaderDecoration.StickyHeaderAdapter,
    DividerDecoration.DividerListener {

    private val valdalix = valdalix
    // Row types: 1 = section header, 2 = station row, -1 = past the last row
    private val rowItems = SparseArray<EscalatorInfo>()

    private fun createStationViewHolder(parent: ViewGroup): EscalatorStationViewHolder =
        EscalatorStationViewHolder(
            ConstraintItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


    /**
     * Inflates one line for a station's alert list, showing the alert's date and text joined as
     * "date : text". The view is inflated against root without being attached, and the caller adds
     * it.
     */
    private fun createAlertView(root: LinearLayout, mobileAlert: EscalatorAlertVo): View {
        val from = mobileAlert.date
        val to = mobileAlert.text
        val time = from + " : " + to


        val binding = ConstraintIconTextBinding.inflate(
            LayoutInflater.from(root.context),
            root,
            false
        )
        binding.apply {
            val alertText = infoTextView
            alertText.setText(mobileAlert.text)
            alertText.text = time
        }
        return binding.root
    }

    /**
     * Binds one escalator or elevator row. The item is found at index info.count in the list
     * stored under info.type, and nothing is bound if either lookup misses. Each view changed in
     * one status branch is reset in the other branch, because RecyclerView reuses holders across
     * rows with different statuses.
     */
    private fun bindStationRow(holder: EscalatorStationViewHolder, info: EscalatorInfo) {
        val item = valdalix[info.type]?.get(info.count)

        item?.let {
            // Escalators get a direction icon from their status and fall back to the plain
            // escalator icon for any other status. Elevators always use the elevator icon.
            val iconRes = when (it.type) {
                EscalatorTypeVo.Escalator -> when (it.status) {
                    EscalatorStatusVo.EscalatorDownHil -> ResourceIds.escalatorDownIcon
                    EscalatorStatusVo.EscalatorUpHill -> ResourceIds.escalatorUpIcon
                    else -> ResourceIds.escalatorIcon
                }
                EscalatorTypeVo.Elevator -> ResourceIds.elevatorIcon
            }
            holder.iconView.setImageResource(iconRes)

            // Maintenance and failure rows show the alert background and alert icon, put the
            // status label inside the box and move the description to the outside text.
            if (it.status == EscalatorStatusVo.EscalatorMaintenance
                || it.status == EscalatorStatusVo.EscalatorFailure
            ) {
                holder.insideLayout.background =
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        ResourceIds.alertBackground
                    )
                holder.alertIconView.show()
                holder.validIconView.hide()
                holder.stationInsideTextView.text = holder.itemView.context.getString(
                    if (it.status == EscalatorStatusVo.EscalatorMaintenance)
                        ResourceIdsDelta.escalatorMaintenance else
                        ResourceIdsDelta.escalatorFailure
                )
                holder.stationOutsideTextView.text = it.description
                holder.stationOutsideTextView.show()

            } else {
                holder.insideLayout.background = null
                holder.alertIconView.makeInvisible()
                holder.validIconView.show()
                holder.stationInsideTextView.text = it.description
                holder.stationOutsideTextView.hide()
            }

            if (it.mobileAlerts.isNotEmpty()) {
                holder.mobileAlertsLayout.visibility = View.VISIBLE
                // Clearing first stops a reused holder from stacking its previous row's alerts on
                // top of this row's alerts.
                holder.mobileAlertsLayout.removeAllViews()
                it.mobileAlerts.forEach { mobileAlert ->
                    val alertView = createAlertView(holder.mobileAlertsLayout, mobileAlert)
                    holder.mobileAlertsLayout.addView(alertView)

                }

            } else {
                holder.mobileAlertsLayout.visibility = View.GONE
            }
        }

    }

    /**
     * The header text depends only on the section's type.
     */
    private fun bindHeaderRow(holder: SectionViewHolder, info: EscalatorInfo) {
        holder.sectionName.text = holder.itemView.context.getString(
            when (info.type) {
                EscalatorTypeVo.Escalator -> ResourceIdsDelta.valdalixTitle
                EscalatorTypeVo.Elevator -> ResourceIdsDelta.elevatorsTitle
            }
        )
    }

    /**
     * Type 1 gets a header holder. Every other value, including 2 and the -1 used past the last
     * row, gets a station holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> SectionViewHolder(
                CapsHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> createStationViewHolder(parent)
        }

    override fun isHeader(position: Int): Boolean =
        this.getItemType(position) == 1

    override fun getHeaderLayoutId(position: Int): Int =
        ResourceIdsAlpha.headerLayout

    /**
     * Receives the sticky header view for a position and ignores a null view. Otherwise it wraps
     * the view in a fresh binding and fills it like a normal header row.
     */
    override fun bindHeader(v: View?, position: Int) {
        v?.run {
            val holder = SectionViewHolder(CapsHeaderBinding.bind(this))
            val info = rowItems[position]
            bindHeaderRow(holder, info)
        }
    }

    /**
     * Walks backwards to the nearest header at or before position and returns that header's
     * position as the section id, or 0 if none is found. With headers at 0 and 3, positions 1 and
     * 2 map to 0 and position 4 maps to 3.
     */
    override fun getHeaderId(position: Int): Int {
        for (i in position downTo 0) {
            if (isHeader(i)) {
                return i
            }
        }
        return 0
    }

    /**
     * hasNext is true whenever the current row is not a header. A station followed by a station
     * gets NORMAL, a station followed by a header gets FULL, and headers or the last row (next
     * type -1) get NONE. With header 0, rows 1-2, header 3 and row 4, rows 1, 2 and 4 get NORMAL,
     * FULL and NONE.
     */
    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {
        val nextType = this.getItemType(position + 1)
        val currentType = this.getItemType(position)
        val hasNext = currentType != 1
        val isSectionEnd = nextType == 1

        return when {
            hasNext && nextType != 1 && nextType != -1 -> DividerDecoration.DividerStyle.NORMAL
            hasNext && isSectionEnd -> DividerDecoration.DividerStyle.FULL
            else -> DividerDecoration.DividerStyle.NONE
        }
    }

    /**
     * Positions are assigned in key order. For example, 2 valdalix and 1 elevator give header 0,
     * rows 1-2, header 3, row 4, and a return value of 5.
     */
    override fun getItemCount(): Int = buildItems()

    /**
     * Assigns consecutive positions from 0. Each type gets a header entry with row type 1, then
     * one entry with row type 2 and the list index for each of its items. The returned count is
     * the total number of rows, and entries are keyed by position, so a rebuild overwrites the
     * same positions.
     */
    fun buildItems(): Int {
        var count = 0
        // Section order follows the map's key iteration order, and the rows in each section follow
        // that type's list order.
        for (type in valdalix.keys) {
            rowItems.append(count++, EscalatorInfo(1, type))
            valdalix[type]?.forEachIndexed { index, vo ->
                rowItems.append(count++, EscalatorInfo(2, type, index))
            }
        }

        return count
    }

    override fun getItemViewType(position: Int): Int = getItemType(position)

    /**
     * Positions at or beyond the stored entries report -1, which is how getSectionType recognises
     * the row after the last one.
     */
    fun getItemType(position: Int): Int =
        if (position < rowItems.size()) {
            rowItems[position].index
        } else {
            -1
        }

    /**
     * The holder's class, fixed by onCreateViewHolder from the row type, selects which binder
     * runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = rowItems[position]
        when (holder) {
            is SectionViewHolder -> bindHeaderRow(holder, info)
            is EscalatorStationViewHolder -> bindStationRow(holder, info)
        }
    }
}
