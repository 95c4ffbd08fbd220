/*
 * Flattens either search results or, when no results are set, the recent-search history into one
 * RecyclerView list of headers, line rows, station rows and placeholder rows. Each call to
 * getItemCount clears and rebuilds the rows SparseArray, which maps an adapter position to a
 * ListRow. getItemViewType, the bind methods, the click handlers and the sticky-header and divider
 * callbacks all read that array afterwards. setResults and setHistory only swap the backing data
 * and notify, so the next rebuild decides which mode is shown. Click lambdas handed to the view
 * holders turn a position back into a domain object and pass it to the constructor callbacks.
 */
package search

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.line.ui.LineViewHolder
import app.res.R
import app.ui.binding.BlankItemBinding
import app.ui.binding.CapsHeaderBinding
import app.ui.binding.ConstraintCardSectionBinding
import app.ui.binding.ItemLineStationBinding
import app.ui.stationlist.BlankViewHolder
import app.ui.stationlist.CapsHeaderViewHolder
import app.ui.stationlist.CapsTextViewHolder
import app.ui.stationlist.EmptyTextViewHolder
import app.ui.stationlist.HeaderViewHolder
import app.ui.stationlist.StationClickViewHolder
import app.ui.stationlist.StationImageViewHolder
import app.ui.stationlist.StationViewHolder
import app.util.parseColorOrDefault
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain.model.station.StationVo
import com.dalsanex.rtm.domain_android.model.history.HistoryLineVo
import com.dalsanex.rtm.domain_android.model.history.HistoryStationVo
import com.dalsanex.rtm.domain_android.model.history.HistoryVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import traffic.ui.DividerDecoration
import traffic.ui.StickyHeaderDecoration
import traffic.ui.TrafficAdapter
import traffic.ui.ViewUtils
import viewmodel.TrafficViewModel
import java.util.Locale
import java.util.SortedMap

/**
 * Also serves as the sticky-header and divider source, both of which ask for row types by adapter
 * position. The four click callbacks fire only from the handler lambdas at the bottom of the
 * class, and trafficSingleton is only passed to setAlertView for line and history-line rows.
 */
@SuppressLint("NotifyDataSetChanged")
class TransitListAdapter(
    private val trafficSingleton: TrafficViewModel,
    private val onLineClick: (LineVo) -> Unit,
    private val onStationClick: (List<StationVo>) -> Unit,
    private val onLineHistoryClick: (HistoryLineVo) -> Unit,
    private val onStationHistoryClick: (HistoryStationVo) -> Unit
) : TrafficAdapter<RecyclerView.ViewHolder>(),
    StickyHeaderDecoration.StickyHeaderAdapter,
    DividerDecoration.DividerListener {

    /**
     * Position-to-row table, valid only as of the latest getItemCount call, which clears it and
     * refills keys 0 to count-1 in order.
     */
    private val rows: SparseArray<ListRow> = SparseArray()
    /**
     * Line groups keyed by (operator, line type). Each key yields one caps header followed by one
     * row per list entry, in the map's iteration order.
     */
    private var lines: Map<Pair<String, Int>, List<LineVo>>? = null
    /**
     * Station groups keyed by station name. The sorted key order fixes the order and the position
     * value of the station rows.
     */
    private var stations: SortedMap<String, List<StationVo>>? = null
    /**
     * Recent searches, shown only while both lines and stations are null.
     */
    private var history: List<HistoryVo>? = null


    /**
     * Picks a binding and holder for each view type. The two history types reuse the line and
     * station layouts with other holders, and every clickable holder gets one of the
     * position-based handler lambdas.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_BLANK -> {
                BlankViewHolder(binding = BlankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_EMPTY -> {
                EmptyTextViewHolder(binding = BlankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_HEADER_CAPS -> {
                CapsTextViewHolder(binding = CapsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_HEADER -> {
                val binding = CapsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CapsHeaderViewHolder(binding)
            }
            TYPE_HEADER_LINE -> {
                val binding = CapsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            TYPE_LINE -> {
                val binding =
                    ItemLineStationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LineViewHolder(binding,lineClickHandler)
            }
            TYPE_STATION -> {
                val binding =
                    ConstraintCardSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StationClickViewHolder(binding,stationClickHandler)

            }
            TYPE_HISTORY_LINE -> {
                val binding =
                    ItemLineStationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StationViewHolder(binding, historyClickHandler)
            }
            TYPE_HISTORY_STATION -> {
                val binding =
                    ConstraintCardSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StationImageViewHolder(binding, historyClickHandler)
            } else -> {
                // Unknown types, including the -1 returned for positions past the rows table, fall
                // back to a line holder.
                val binding = ItemLineStationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LineViewHolder(binding,lineClickHandler)
            }
        }
    }

    /**
     * Only the three header kinds count; the blank and empty placeholder rows are not headers.
     */
    override fun isHeader(position: Int): Boolean {
        return getItemViewType(position) == TYPE_HEADER_CAPS ||
                getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_HEADER_LINE
    }

    override fun getHeaderLayoutId(position: Int): Int = R.layout.item_header

    override fun bindHeader(header: View?, position: Int) {
        header?.let {
            // The header view is wrapped in a fresh holder and labelled from the row stored at the
            // given position, using the same label rules as the in-list headers.
            bindHeader(CapsTextViewHolder(CapsHeaderBinding.bind(header)), rows[position])
        }
    }

    /**
     * Returns the position of the closest header at or above the given position, which doubles as
     * its id. For rows [caps header, line, line, stops header, station], position 2 gives 0 and
     * position 4 gives 3; if no header is found walking back, 0 is returned.
     */
    override fun getHeaderId(position: Int): Int? {
        // History mode with no history shows only a blank row, so there is no sticky header.
        if (isEmpty() && history.isNullOrEmpty()) {
            return null
        }
        // In results mode with both maps empty or null, only the no-result row exists, so there is
        // no sticky header.
        if (!isEmpty() && stations.isNullOrEmpty() && lines.isNullOrEmpty()) {
            return null
        }
        var headerPosition = position
        while (headerPosition >= 0 && !isHeader(headerPosition)) {
            headerPosition--
        }
        return if (headerPosition >= 0) headerPosition else 0
    }

    /**
     * Stored history only appears while no results are set; the notify call leads to a rebuild of
     * the rows on the next layout pass.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setHistory(history: List<HistoryVo>) {
        this.history = history
        notifyDataSetChanged()
    }

    /**
     * Chooses the divider under a row: none under headers, placeholders or the last row, a
     * full-width divider right before a caps or stops header, and a left-inset one between
     * ordinary rows.
     */
    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {
        // Past the last row getItemViewType returns -1, which equals RecyclerView.NO_POSITION, so
        // the last row gets NONE.
        val nextViewType = getItemViewType(position + 1)
        val viewType = getItemViewType(position)
        val shouldNotHaveSeparator =
            (viewType == TYPE_HEADER_CAPS) || viewType == TYPE_BLANK || viewType == TYPE_HEADER || viewType == TYPE_HEADER_LINE || viewType == TYPE_EMPTY
        if (shouldNotHaveSeparator) {
            return DividerDecoration.DividerStyle.NONE
        } else if (nextViewType == RecyclerView.NO_POSITION || nextViewType == TYPE_HEADER_CAPS || nextViewType == TYPE_HEADER_LINE) {
            if (nextViewType == TYPE_HEADER_CAPS || nextViewType == TYPE_HEADER_LINE) {
                return DividerDecoration.DividerStyle.FULL
            }
            return DividerDecoration.DividerStyle.NONE
        }
        return DividerDecoration.DividerStyle.LEFT_ICON
    }

    /**
     * Drop the current results if any and set the new ones.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setResults(lines: Map<Pair<String, Int>, List<LineVo>>?, stations: SortedMap<String, List<StationVo>>?) {
        // Passing null for both maps switches back to history mode, because isEmpty only checks
        // for nulls; empty maps keep results mode.
        this.lines = lines
        this.stations = stations
        notifyDataSetChanged()
    }

    /**
     * True only when both are null. An empty map or sorted map still counts as having results and
     * leads to the no-result row instead of history.
     */
    private fun isEmpty(): Boolean {
        return lines == null && stations == null
    }

    /**
     * Appends history rows from startIndex and returns the next free index. With history [station,
     * line] it writes the header, a station row with position 0 and a line row with position 1,
     * then returns 3.
     */
    private fun appendHistoryRows(startIndex: Int): Int {
        var index = startIndex
        // The section header appears only when there is something to list.
        if (!history.isNullOrEmpty()) {
            rows.append(index, ListRow(TYPE_HEADER, 0, ""))
            index++
        }

        val history = history ?: emptyList()
        // A null or empty history still yields one blank row, so the count is never zero in
        // history mode.
        if (history.isEmpty()) {
            rows.append(index, ListRow(TYPE_BLANK, 0, ""))
            index++
        } else {
            // Only line and station entries advance the position
            var position = 0
            history.forEach { item ->
                when (item) {
                    is HistoryStationVo -> {
                        rows.append(index, ListRow(TYPE_HISTORY_STATION, 0, "", position))
                        index++
                        position++
                    }
                    is HistoryLineVo -> {
                        rows.append(index, ListRow(TYPE_HISTORY_LINE, 0, "", position))
                        index++
                        position++
                    }
                    else -> {}
                }
            }
        }

        return index
    }

    /**
     * Appends one caps header per key and one row per line in that group, then returns the next
     * free index; a group of two lines takes three positions. Each line row keeps its index within
     * the group, which bindLine and lineClickHandler use to fetch the line.
     */
    private fun appendLineRows(startIndex: Int): Int {
        var index = startIndex
        // A null map adds nothing and returns startIndex unchanged.
        lines?.let { lines ->
            lines.keys.forEach { key ->
                rows.append(index, ListRow(TYPE_HEADER_CAPS, lineType = key.second, operator = key.first))
                index++
                lines[key]?.forEachIndexed { position, _ ->
                    rows.append(index, ListRow(TYPE_LINE, lineType = key.second, operator = key.first, position = position))
                    index++
                }
            }
        }
        return index
    }

    /**
     * Appends the stops header and one row per station name after the line rows, then returns the
     * next free index.
     */
    private fun appendStationRows(startIndex: Int): Int {
        var index = startIndex
        if (!stations.isNullOrEmpty()) {
            // Each station row after this header stores the station name in operator and -1 as
            // line type; the name is the lookup key for binding and clicks.
            rows.append(index, ListRow(TYPE_HEADER_LINE, lineType = 3, operator = "Arrêts"))
            index++

            stations?.keys?.forEachIndexed { position, stationName ->
                rows.append(index, ListRow(TYPE_STATION, lineType = -1, operator = stationName, position = position))
                index++
            }
        } else if (index == 0) {
            // Reached only when nothing was appended so far, that is no line headers and no
            // stations. A lines map holding an empty group still adds its header, so no empty row
            // follows it.
            rows.append(index, ListRow(TYPE_EMPTY, 0, ""))
            index++
        }
        return index
    }

    /**
     * Rebuilds the rows table as a side effect and returns its size: history mode when no results
     * are set, otherwise lines followed by stations.
     */
    override fun getItemCount(): Int {
        // Clearing first drops rows left from the previous data, so no stale positions remain past
        // the new count.
        rows.clear()
        return if (isEmpty()) {
            appendHistoryRows(0)
        } else {
            appendStationRows(appendLineRows(0))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions outside the table map to -1, which getSectionType uses to spot the last row.
        return if (position < rows.size()) rows[position].kind else -1
    }

    /**
     * Dispatches on the holder class, not the row kind. The first matching branch wins, and each
     * binder looks up its data through the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        when {
            holder is EmptyTextViewHolder -> {
                bindEmptyState(holder)
            }
            holder is StationImageViewHolder -> {
                bindHistoryStation(holder, row)
            }
            holder is StationViewHolder -> {
                bindHistoryLine(holder, row)
            }
            holder is CapsTextViewHolder || holder is CapsHeaderViewHolder || holder is HeaderViewHolder -> {
                bindHeader(holder as CapsTextViewHolder, row)
            }
            holder is LineViewHolder -> {
                bindLine(holder, row)
            }
            holder is StationClickViewHolder -> {
                bindStation(holder, row)
            }
        }
    }

    private fun bindEmptyState(holder: EmptyTextViewHolder) {
        holder.emptyText.setText(holder.itemView.context.getString(R.string.search_no_result))
    }

    /**
     * Reads the history entry at the row's stored index; a null history leaves the holder
     * unchanged.
     */
    private fun bindHistoryLine(holder: StationViewHolder, row: ListRow) {
        val historyLine = history?.get(row.position) as HistoryLineVo?
        historyLine?.let {
            setAlertView(holder.trafficText, it.lineRef, trafficSingleton)
            holder.stationName.text = it.lineTerminus1
            holder.terminusText.text = it.lineTerminus2
            holder.commercialLineName.text = it.lineName
            holder.littleLineView.panelTitle.text = it.lineName
            holder.littleLineView.panelDivider.background.setTint(historyLine.lineColor)
            ViewUtils.applyDefaults(holder.littleLineView.root)
        }
    }

    private fun bindHistoryStation(holder: StationImageViewHolder, row: ListRow) {
        val historyStation = history?.get(row.position) as HistoryStationVo?
        holder.stationName.text = historyStation?.comLieu
        // Falls back to the bus icon when the entry is missing.
        val lineType = historyStation?.lineType ?: LineType.BUS.type
        holder.lineTypeImage.setImageResource(iconResFor(lineType))
        holder.lineTypeImage.setColorFilter(holder.lineTypeImage.resources.getColor(R.color.icon_tint, null))
    }

    private fun bindLine(holder: LineViewHolder, row: ListRow) {
        // Finds the line through the (operator, line type) key and the index stored in the row; a
        // missing key leaves the holder as it was.
        val line = lines?.get(Pair(row.operator, row.lineType))?.get(row.position)
        line?.let {
            setAlertView(holder.subtitleView, it.ref, trafficSingleton)
            holder.backButton.text = it.terminus1
            holder.titleView.text = it.terminus2
            holder.toolbar.panelTitle.text = it.commercialLineName
            holder.toolbar.panelDivider.background.setTint(parseColorOrDefault(it.color))
            ViewUtils.applyDefaults(holder.toolbar.root)
        }
    }

    private fun bindHeader(holder: CapsTextViewHolder, row: ListRow) {
        val textView = holder.binding.textView
        // The label depends on the row kind: fixed text for the stops and recent-search headers,
        // otherwise a mode prefix plus the operator, all uppercased with the default locale. A bus
        // group with operator "abc" reads "BUS - ABC".
        val label = when (row.kind) {
            TYPE_HEADER_LINE -> "Arrêts".uppercase(Locale.getDefault())
            TYPE_HEADER -> "dernières recherches".uppercase(Locale.getDefault())
            else -> {
                val prefix = when (row.lineType) {
                    LineType.TRAMWAY.type -> "Tramway - "
                    LineType.SEA_SHUTTLE.type -> "Navette maritime - "
                    LineType.SUBWAY.type -> "Métro - "
                    LineType.BUS.type -> "Bus - "
                    LineType.SCHOOLBUS.type -> "Réseau scolaire - "
                    LineType.EVENINGBUS.type -> "Bus de soirée - "
                    LineType.NIGHTBUS.type -> "Bus de nuit - "
                    LineType.TRAIN.type -> "Train - "
                    else -> "Bus - "
                }
                "$prefix${row.operator}".uppercase(Locale.getDefault())
            }
        }
        textView.text = label
    }

    private fun bindStation(holder: StationClickViewHolder, row: ListRow) {
        val stationGroup = stations?.get(row.operator)
        holder.stationName.text = row.operator
        // The icon comes from the type of the first station in the group and defaults to bus if
        // the group is missing or empty.
        val lineType = stationGroup?.firstOrNull()?.type ?: LineType.BUS.type
        holder.lineTypeImage.setImageResource(iconResFor(lineType))
        holder.lineTypeImage.setColorFilter(holder.lineTypeImage.resources.getColor(R.color.icon_tint, null))
    }

    /**
     * Maps a line type to its icon. All bus variants and any unmatched type, train included, use
     * the bus icon.
     */
    private fun iconResFor(lineType: Int): Int = when {
        lineType == LineType.BUS.type || lineType == LineType.EVENINGBUS.type ||
            lineType == LineType.NIGHTBUS.type || lineType == LineType.SCHOOLBUS.type -> R.drawable.ic_bus
        lineType == LineType.SEA_SHUTTLE.type -> R.drawable.ic_sea_shuttle
        lineType == LineType.TRAMWAY.type -> R.drawable.ic_tramway
        lineType == LineType.SUBWAY.type -> R.drawable.ic_subway
        else -> R.drawable.ic_bus
    }

    /**
     * Given an adapter position, reads the row and then the history entry at its stored index, and
     * calls the matching history callback. Other entry types and a null history do nothing.
     */
    private val historyClickHandler: (Int) -> Unit = { position ->
        val row = rows[position]
        val clicked = history?.get(row.position)
        when (clicked) {
            is HistoryLineVo -> { onLineHistoryClick(clicked) }
            is HistoryStationVo -> { onStationHistoryClick(clicked) }
        }
    }

    /**
     * Resolves the clicked line the same way bindLine does and calls onLineClick only when both
     * the row and the line exist.
     */
    private val lineClickHandler: (Int) -> Unit = { position ->
        val row = rows[position]
        val clicked = row?.let { lines?.get(Pair(it.operator,it.lineType))?.get(row.position) }
        if (row != null) {
            clicked?.let { onLineClick(it) }
        }
    }

    /**
     * Passes the whole station group for the clicked row's name to onStationClick; nothing happens
     * when the row or the group is missing.
     */
    private val stationClickHandler: (Int) -> Unit = { position ->
        val row = rows[position]
        val stationGroup = row?.let { stations?.get(row.operator) }
        if (row != null) {
            stationGroup?.let { onStationClick(it) }
        }
    }

    /**
     * View type codes stored in ListRow.kind. -1 is kept for positions outside the rows table, so
     * no code may use it.
     */
    private companion object {
        const val TYPE_HEADER_CAPS = 1
        const val TYPE_LINE = 2
        const val TYPE_STATION = 3
        const val TYPE_HEADER_LINE = 4
        const val TYPE_HEADER = 5
        const val TYPE_EMPTY = 6
        const val TYPE_HISTORY_STATION = 7
        const val TYPE_HISTORY_LINE = 8
        const val TYPE_BLANK = 9
    }

}
