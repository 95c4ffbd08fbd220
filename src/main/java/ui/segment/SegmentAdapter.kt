/*
 * Adapts a categorized segment list into a flat RecyclerView list of rows: a title, the section 0
 * segments, an add button, a two-tab toggle, then the segments of whichever of sections 1 or 2 is
 * selected. getItemCount rebuilds rowsMap, a position-to-RowItem table, whenever needsRebuild is
 * set. Every other method reads that table to pick view types, bind rows, place sticky headers and
 * dividers, and resolve clicks. Tapping the toggle writes firstSectionSelected, which marks the
 * table stale and notifies, so the next count pass rebuilds it.
 */
package ui.segment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdsDelta
import app.ui.binding.CardBinding
import app.ui.binding.FabTextBinding
import app.ui.binding.ItemLineStationBinding
import app.ui.binding.PlaceholderBinding
import app.ui.binding.SummaryBinding
import app.ui.binding.TextOnlyBinding
import app.ui.traffic.AddAlertViewHolder
import app.ui.traffic.LineViewHolder
import app.ui.traffic.StationLineViewHolder
import app.ui.traffic.TitleViewHolder
import app.ui.traffic.TrafficTitleViewHolder
import app.ui.traffic.TrafficToggleViewHolder
import app.util.UiUtils
import com.dalsanex.rtm.domain_android.model.segment.LineSegmentVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentWithTrafficVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentsForCategoryVo
import traffic.ui.DividerDecoration.DividerListener
import traffic.ui.DividerDecoration.DividerStyle
import traffic.ui.StickyHeaderDecoration.StickyHeaderAdapter
import traffic.ui.TrafficAdapter
import traffic.ui.ViewUtils

// Row view types.
private const val TRAFFIC_TITLE = 1
private const val STATION_LINE = 2
private const val SUMMARY = 3
private const val ADD_ALERT = 4
private const val LINE = 5
private const val TITLE = 7

/**
 * Callbacks are kept for the adapter's lifetime. onAlertClick receives the segment behind a tapped
 * line row, and onListChange fires after a rebuild that found segments in the selected section.
 */
internal class SegmentAdapter(
    entries: SegmentsForCategoryVo,
    private val onAddAlertClick: () -> Unit,
    private val onListChange: () -> Unit,
    private val onAlertClick: (SegmentWithTrafficVo) -> Unit
) : TrafficAdapter<RecyclerView.ViewHolder>(),
    StickyHeaderAdapter,
    DividerListener {
    /**
     * Assigning a new value here does not set needsRebuild, so rowsMap keeps the old layout until
     * a caller sets that flag or the tab changes.
     */
    var segments: SegmentsForCategoryVo = entries
    /**
     * Keys are always the contiguous positions 0 until size, which is what lets getItemViewType
     * compare the position with size().
     */
    val rowsMap = SparseArray<RowItem>()
    /**
     * Selects section 1 when true and section 2 when false, and a change forces a full rebuild and
     * refresh.
     */
    internal var firstSectionSelected: Boolean = true
        set(value) {
            field = value
            needsRebuild = true
            notifyDataSetChanged()
        }
    var needsRebuild = true
    /**
     * Resolves the clicked adapter position through rowsMap back to the section list. Positions
     * with no row are ignored.
     */
    private val onLineClick: (Int) -> Unit = { position ->
        rowsMap[position]?.let { row ->
            onAlertClick(segments.getForSection(row.section)[row.index])
        }
    }
    /**
     * Wired to the toggle row, so picking a tab flows through the firstSectionSelected setter.
     */
    private val onFilterChange: (Boolean) -> Unit = { nowSelected ->
        firstSectionSelected = nowSelected
    }

    /**
     * Line rows share onLineClick, and the toggle row gets onFilterChange. Unknown types,
     * including -1 from getItemViewType, fall back to a station-line holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            STATION_LINE -> StationLineViewHolder(
                ItemLineStationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onLineClick
            )
            LINE -> LineViewHolder(
                CardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onLineClick
            )
            SUMMARY -> TrafficToggleViewHolder(
                SummaryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onFilterChange
            )
            TRAFFIC_TITLE -> TrafficTitleViewHolder(
                TextOnlyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            ADD_ALERT -> AddAlertViewHolder(
                FabTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onAddAlertClick
            )
            TITLE -> {
                TitleViewHolder(
                    binding = PlaceholderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                StationLineViewHolder(
                    ItemLineStationBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onLineClick
                )
            }
        }
    }

    /**
     * Only the title row at position 0 and the toggle row act as sticky headers.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return (getItemViewType(itemPosition) == TRAFFIC_TITLE || getItemViewType(itemPosition) == SUMMARY)
    }

    /**
     * The SUMMARY header takes its value from TrafficToggleViewHolder, and every other header
     * takes it from TrafficTitleViewHolder.
     */
    override fun getHeaderLayoutId(headerPosition: Int): Int {
        return if (getItemViewType(headerPosition) == SUMMARY) {
            TrafficToggleViewHolder.comingColor
        } else {
            TrafficTitleViewHolder.titleColor
        }
    }

    override fun bindHeader(header: View?, headerPosition: Int) {
        // nothing
    }

    /**
     * Walks back to the nearest header. With two section 0 segments, the toggle sits at 4, so
     * position 6 returns 4 and position 2 returns 0. If the walk passes index 0 without a header,
     * the result is 0.
     */
    override fun getHeaderId(itemPosition: Int): Int {
        var position = itemPosition
        while (!isHeader(position)) {
            position--
            if (position < 0) {
                position = 0
                break
            }
        }
        return position
    }

    /**
     * A left-icon divider appears only between two consecutive line rows. The last row looks up
     * position + 1, gets -1 and so has no divider, and the last section 0 line is followed by
     * ADD_ALERT, which gives NONE.
     */
    override fun getSectionType(position: Int): DividerStyle {
        val nextType = getItemViewType(position + 1)
        val type = getItemViewType(position)
        return if ((type == LINE || type == STATION_LINE) &&
            (nextType == LINE || nextType == STATION_LINE)
        ) {
            DividerStyle.LEFT_ICON
        } else {
            DividerStyle.NONE
        }
    }

    // Rows: a title, section 0, the add button, the section toggle, then the selected section.
    override fun getItemCount(): Int {
        // The rebuild runs inside getItemCount, so the table is ready before RecyclerView asks for
        // types or bindings.
        if (needsRebuild) {
            rowsMap.clear()
            rowsMap.put(0, RowItem(TRAFFIC_TITLE, 0, 0))
            var i = 1
            segments.getForSection(0).forEach {
                when {
                    // Section 0 rows start at position 1, so the list index is position - 1.
                    it.segmentVo is LineSegmentVo -> rowsMap.put(i, RowItem(STATION_LINE, 0, i - 1))
                    else -> rowsMap.put(i, RowItem(LINE, 0, i - 1))
                }
                i++
            }
            // After the loop, i is one past the last section 0 row. With two segments, i = 3, the
            // add row is at 3 and the toggle at 4.
            rowsMap.put(i, RowItem(ADD_ALERT, 0, 0))
            rowsMap.put(i + 1, RowItem(SUMMARY, 0, 0))
            var j = i + 2
            val currentSection = if (firstSectionSelected) 1 else 2
            when {
                // An empty section gets a single TITLE placeholder. On this path needsRebuild
                // stays true and onListChange is not called, so the table is rebuilt on the next
                // count.
                segments.getForSection(currentSection).isEmpty() -> {
                    rowsMap.put(j, RowItem(TITLE, currentSection, 0))
                }
                else -> {
                    segments.getForSection(currentSection).forEach {
                        when {
                            // Section index is j - i - 2. In the example above, j starts at 5, so
                            // the first row maps to index 0.
                            it.segmentVo is LineSegmentVo -> rowsMap.put(
                                j,
                                RowItem(STATION_LINE, currentSection, j - i - 2)
                            )
                            else -> rowsMap.put(j, RowItem(LINE, currentSection, j - i - 2))
                        }
                        j++
                    }
                    onListChange()
                    needsRebuild = false
                }
            }
        }
        return rowsMap.size()
    }

    override fun getItemViewType(position: Int): Int {
        // Positions outside the table report -1.
        return if (position < rowsMap.size() && (rowsMap[position] != null)) {
            rowsMap[position].type
        } else {
            -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The line binders dereference row with !!, because line holders are only bound at
        // positions the table filled. TITLE holders are not bound here.
        val row: RowItem? = rowsMap[position]
        when (holder) {
            is StationLineViewHolder -> {
                bindLineRow(holder, row!!)
            }
            is LineViewHolder -> {
                bindSegmentRow(holder, row!!)
            }
            is TrafficToggleViewHolder -> {
                bindSectionTabs(holder)
            }
            is TrafficTitleViewHolder -> {
                bindSectionHeader(holder)
            }
            is AddAlertViewHolder -> {
                bindAddAlertRow(holder)
            }
        }
    }

    private fun bindAddAlertRow(holder: AddAlertViewHolder) {
        // Parking categories use level wording, and all others use line wording.
        val resId = if (segments.isParking) {
            ResourceIdsDelta.add_a_level
        } else {
            ResourceIdsDelta.add_a_line
        }
        holder.titleText.setText(resId)
    }

    private fun bindSegmentRow(
        holder: LineViewHolder,
        row: RowItem
    ) {
        // The row's section and index address the list in segments that was current at the last
        // rebuild.
        val segmentLine =
            segments.getForSection(row.section)[row.index]
        holder.nameText.setText(segmentLine.segmentVo.name)
        setTraffics(holder.trafficText, segmentLine.traffics, true)
    }

    private fun bindLineRow(
        holder: StationLineViewHolder,
        row: RowItem
    ) {
        val segmentLine =
            segments.getForSection(row.section)[row.index]
        // A LineSegmentVo with a line shows both termini and the commercial name. Without a line,
        // the terminus texts are cleared and the segment name is used. Other segment types only
        // set the title.
        if (segmentLine.segmentVo is LineSegmentVo) {
            val line = (segmentLine.segmentVo as LineSegmentVo).line
            if (line != null) {
                holder.stationName.setText(line.terminus1)
                holder.terminusText.setText(line.terminus2)
                bindRowTitle(holder, line.commercialLineName, segmentLine.segmentVo)
            } else {
                holder.stationName.setText("")
                holder.terminusText.setText("")
                bindRowTitle(holder, segmentLine.segmentVo.name, segmentLine.segmentVo)
            }
        } else {
            bindRowTitle(holder, segmentLine.segmentVo.name, segmentLine.segmentVo)
        }
        setTraffics(holder.trafficText, segmentLine.traffics, true)
    }

    private fun bindSectionHeader(holder: TrafficTitleViewHolder) {
        holder.titleView.setText(
            if (segments.isParking) {
                ResourceIdsDelta.parking_title
            } else {
                ResourceIdsDelta.traffic_title
            }
        )
    }

    private fun bindSectionTabs(holder: TrafficToggleViewHolder) {
        if (segments.isParking) {
            holder.titleView.setText(ResourceIdsDelta.select_a_local)
        } else {
            holder.titleView.setText(ResourceIdsDelta.select_travel_routes)
        }
        // The tab colors are swapped so that nowText is highlighted for section 1 and comingText
        // for section 2.
        if (firstSectionSelected) {
            holder.nowText.setTextColor(
                UiUtils.getColorCompat(
                    holder.nowText.context,
                    ColorRes.tab_selected
                )
            )
            holder.comingText.setTextColor(
                UiUtils.getColorCompat(
                    holder.comingText.context,
                    ColorRes.tab_unselected
                )
            )
        } else {
            holder.comingText.setTextColor(
                UiUtils.getColorCompat(
                    holder.comingText.context,
                    ColorRes.tab_selected
                )
            )
            holder.nowText.setTextColor(
                UiUtils.getColorCompat(
                    holder.nowText.context,
                    ColorRes.tab_unselected
                )
            )
        }
    }

    private fun bindRowTitle(
        holder: StationLineViewHolder,
        title: String,
        vo: SegmentVo
    ) {
        holder.littleLineView.panelTitle.text = title
        // The divider is tinted with the segment's own color before the small line panel is made
        // visible.
        holder.littleLineView.panelDivider.background.setTint(vo.androidColor)
        ViewUtils.show(holder.littleLineView.root)
    }
}
