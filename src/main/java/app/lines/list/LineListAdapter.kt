/*
 * Turns a map of line groups, keyed by line type, into a flat list: each group's section header is
 * followed by that group's lines, shown as list rows or grid traffic tiles depending on listMode.
 * getItemCount rebuilds the position-to-row table, and every other method reads that table. View
 * types, binding, sticky headers, dividers and clicks all resolve a position through it. Line rows
 * look up their LineVo by group key and index, and take alert state from the shared
 * TrafficViewModel.
 */
package app.lines.list

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.line.ui.LineViewHolder
import app.res.LayoutIds
import app.ui.binding.CapsHeaderBinding
import app.ui.binding.ItemLineStationBinding
import app.ui.binding.PanelBinding
import app.ui.binding.TrafficLineBinding
import app.util.parseColorOrDefault
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import traffic.ui.DividerDecoration
import traffic.ui.StickyHeaderDecoration
import traffic.ui.TrafficAdapter
import traffic.ui.TrafficHelper
import traffic.ui.ViewUtils
import viewmodel.TrafficViewModel
import java.util.Locale

class LineListAdapter(
    private val lines: Map<Int, List<LineVo>>,
    private val trafficSingleton: TrafficViewModel,
    private var listMode: ListMode,
    private val onLineClick: (LineVo) -> Unit
) : TrafficAdapter<RecyclerView.ViewHolder>(),
    StickyHeaderDecoration.StickyHeaderAdapter,
    DividerDecoration.DividerListener {

    companion object {
        enum class ListMode {
            GRID,
            LIST
        }

        // Row view types
        private const val TYPE_SUBTITLE = 1
        private const val TYPE_LIST = 2
        private const val TYPE_GRID_TRAFFIC = 3
    }

    /**
     * Position-to-row table, filled only by getItemCount, so it is empty until that runs. Each
     * rebuild writes the same keys again and overwrites the earlier entries at those positions.
     */
    private val rows = SparseArray<RowItem>()

    override fun getItemViewType(position: Int): Int {
        // Positions past the table yield -1. onCreateViewHolder sends -1 to its default list row,
        // and getSectionType treats it as the end of the list.
        return if (position < rows.size()) {
            rows[position].type
        } else {
            -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SUBTITLE -> SectionHeaderViewHolder(
                CapsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            TYPE_LIST -> LineViewHolder(
                ItemLineStationBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                positionClickListener
            )
            TYPE_GRID_TRAFFIC -> TrafficLineViewHolder(
                TrafficLineBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                positionClickListener
            )

            else -> LineViewHolder(
                ItemLineStationBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                positionClickListener
            )
        }
    }

    /**
     * Only stores the mode. Rows pick up the new grid or list type the next time getItemCount
     * rebuilds the table.
     */
    fun setListMode(newListMode: ListMode) {
        this.listMode = newListMode
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]

        when (holder) {
            is SectionHeaderViewHolder -> bindSectionHeader(holder, row)
            is LineViewHolder -> bindLineRow(holder, row)
            is TrafficLineViewHolder -> bindTrafficLineRow(holder, row)

        }
    }

    override fun isHeader(position: Int): Boolean =
        getItemViewType(position) == TYPE_SUBTITLE

    override fun getHeaderLayoutId(position: Int): Int =
        LayoutIds.sectionHeader

    /**
     * Wraps the decoration's header view in a temporary holder, so sticky headers get the same
     * label logic as normal header rows.
     */
    override fun bindHeader(view: View?, position: Int) {
        view?.let {
            val headerBinding = CapsHeaderBinding.bind(it)
            val holder = SectionHeaderViewHolder(headerBinding)
            bindSectionHeader(holder, rows[position])
        }
    }

    /**
     * Walks back to the nearest header position, which serves as the id of the section holding
     * position. For groups tram [A, B] and bus [C], positions 1 and 2 give 0 and position 4 gives
     * 3. If no header is found, it returns 0.
     */
    override fun getHeaderId(position: Int): Int {
        var p = position

        while (!isHeader(p)) {
            p--
            if (p < 0) {
                p = 0
                break
            }
        }

        return p
    }

    /**
     * Grid mode draws no dividers. In list mode a row gets LEFT_ICON only when it is a line and
     * the next row is also a line. In the example above, position 1 gets one, while position 2,
     * followed by a header, does not.
     */
    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {
        if (listMode == ListMode.GRID) {
            return DividerDecoration.DividerStyle.NONE
        }

        val nextItemKind = getItemViewType(position + 1)
        val itemKind = getItemViewType(position)
        if (itemKind == TYPE_SUBTITLE || nextItemKind == TYPE_SUBTITLE || nextItemKind == -1) {
            return DividerDecoration.DividerStyle.NONE
        }
        return DividerDecoration.DividerStyle.LEFT_ICON
    }

    override fun getItemCount(): Int {
        var p = 0

        lines.forEach { (type, groupOfLines) ->
            rows.append(p++, RowItem(TYPE_SUBTITLE, type, groupOfLines.firstOrNull()?.operator))
            groupOfLines.forEachIndexed { idx, _ ->
                rows.append(p++, RowItem(
                    if (listMode == ListMode.GRID) {
                        TYPE_GRID_TRAFFIC
                    } else TYPE_LIST, type, indexInGroup = idx
                ))
            }
        }
        return p
    }

    /**
     * Puts the alert state on the subtitle and the two termini on the back button and title.
     */
    private fun bindLineRow(holder: LineViewHolder, row: RowItem) {
        lines[row.groupIndex]?.get(row.indexInGroup)?.also { vo ->
            TrafficHelper.applyLineAlert(
                view = holder.subtitleView,
                lineName = vo.ref,
                alertSingleton = trafficSingleton
            )
            holder.backButton.text = vo.terminus1
            holder.titleView.text = vo.terminus2

            bindLineInfo(vo, holder.toolbar)
        }
    }

    private fun bindTrafficLineRow(holder: TrafficLineViewHolder, row: RowItem) {
        lines[row.groupIndex]?.get(row.indexInGroup)?.also { vo ->
            TrafficHelper.applyLineAlert(
                view = holder.trafficView,
                lineName = vo.ref,
                alertSingleton = trafficSingleton
            )

            bindLineInfo(vo, holder.lineBinding)
        }
    }

    /**
     * Shared by both row kinds. It sets the commercial name and tints the divider with the colour
     * parseColorOrDefault derives from vo.color.
     */
    private fun bindLineInfo(vo: LineVo, lineBinding: PanelBinding){

        lineBinding.panelTitle.text = vo.commercialLineName
        lineBinding.panelDivider.background.setTint(parseColorOrDefault(vo.color))
            ViewUtils.setupLayout(lineBinding.root)
    }

    /**
     * Picks the label from the group key; any key matching no listed LineType gets the bus label.
     * The text is uppercased here because the holder turns all-caps off.
     */
    private fun bindSectionHeader(holder: SectionHeaderViewHolder, row: RowItem) {
        holder.sectionNameView.text = when (row.groupIndex) {
            LineType.TRAMWAY.type -> "Tramway".uppercase(Locale.getDefault())
            LineType.SEA_SHUTTLE.type -> "Navette maritime".uppercase(Locale.getDefault())
            LineType.SUBWAY.type -> "Métro".uppercase(Locale.getDefault())
            LineType.COACH.type -> "Cars".uppercase(Locale.ROOT)
            LineType.TRAIN.type -> "Train".uppercase(Locale.ROOT)
            LineType.ON_DEMAND.type -> "Transports à la demande".uppercase(Locale.ROOT)
            LineType.EVENINGBUS.type -> "Bus de soirée".uppercase(Locale.getDefault())
            LineType.NIGHTBUS.type -> "Bus de nuit".uppercase(Locale.getDefault())
            LineType.SCHOOLBUS.type -> "Réseau scolaire".uppercase(Locale.getDefault())
            LineType.BUS.type -> "Bus".uppercase(Locale.getDefault())

            else -> "Bus".uppercase(Locale.getDefault())
        }
    }

    /**
     * Maps a clicked position back through rows to the group list and index, then passes the
     * LineVo to onLineClick. A position missing from rows does nothing.
     */
    private val positionClickListener: (position: Int) -> Unit = { position ->
        rows.get(position)?.let { row ->
            lines[row.groupIndex]?.let { rowLines ->
                rowLines[row.indexInGroup]?.let { vo ->
                    onLineClick.invoke(vo)
                }
            }
        }
    }

}
