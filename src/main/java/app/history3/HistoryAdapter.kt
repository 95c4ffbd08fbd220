/*
 * Drives a RecyclerView list that shows either the saved history, while the query is empty, or
 * grouped search results otherwise. Calling setHistory or setSegments flags a rebuild. The next
 * getItemCount call then fills viewTypes, mapping each position to a row type and to an index into
 * histories, segments or headers. View creation, binding, click handling, dividers and sticky
 * headers all read that map, and every binding routine re-checks the query so it picks the same
 * list the map was built from. Row holders share onPositionClicked, which forwards the clicked
 * SegmentVo to onSegmentClicked.
 */
package app.history3

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.line.ui.ToolbarViews
import app.res.LayoutIds
import app.res.StringIds
import app.util.UiUtils
import com.dalsanex.rtm.domain.model.history.HistoryType
import com.dalsanex.rtm.domain_android.model.history.HistorySegmentVo
import com.dalsanex.rtm.domain_android.model.history.HistoryVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.line.Operator
import com.dalsanex.rtm.domain_android.model.segment.LineSegmentVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import traffic.ui.DividerDecoration
import traffic.ui.StickyHeaderDecoration
import traffic.ui.TrafficAdapter
import traffic.ui.ViewUtils
import viewmodel.TrafficViewModel
import java.util.Locale

/**
 * showToggles selects the toggle variants of line and card rows, and trafficSingleton is passed to
 * every setAlertView call.
 */
class HistoryAdapter(
    private val showToggles: Boolean,
    private val trafficSingleton: TrafficViewModel,
    val onSegmentClicked: (SegmentVo) -> Unit,
) : TrafficAdapter<RecyclerView.ViewHolder>(),
    StickyHeaderDecoration.StickyHeaderAdapter, DividerDecoration.DividerListener {

    /**
     * Shown while the query is empty. It stays null until setHistory is called, and the builders
     * treat null like an empty list.
     */
    private var histories: List<HistoryVo>? = null
    /**
     * Results for the current query; null or empty results yield a single ACTION row.
     */
    private var segments: List<SegmentVo>? = null
    /**
     * Count cached by getItemCount and recomputed only when needsRebuild is set.
     */
    private var itemCount = 0

    /**
     * Filled only by buildSegmentItems; in search mode the dataIndex of each TITLE row indexes
     * this list.
     */
    private val headers = mutableListOf<SectionHeader>()
    /**
     * Maps each adapter position to its row. Keys run contiguously from 0, so size() equals the
     * row count and getItemViewType can bounds-check against it.
     */
    private val viewTypes = SparseArray<ViewItem>()

    /**
     * An empty query means history mode and any other value means search mode, for building and
     * for binding alike.
     */
    private var query = ""

    /**
     * Starts true so the first getItemCount builds the map; both setters set it again.
     */
    private var needsRebuild = true


    /**
     * Only row holders receive this callback; title and empty holders are built without it, so
     * TITLE and ACTION rows never report clicks.
     */
    private val onPositionClicked: (Int) -> Unit = { position: Int ->
        val viewType = viewTypes[position]
        viewType?.let {
            // The data source is chosen by the query, as in binding. The
            // dataIndex of the clicked row indexes whichever list is chosen.
            if (isQueryEmpty()) {
                // A null histories list makes the expression null, and the click ends here without
                // calling onSegmentClicked.
                val historySegment = histories?.get(viewType.dataIndex) as HistorySegmentVo? ?: return@let
                onSegmentClicked(historySegment.segmentVo)
            } else {
                val segment = segments?.get(viewType.dataIndex) ?: return@let
                onSegmentClicked(segment)
            }
        }
    }


    //region DividerDecoration.DividerListener

    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {
        // getItemViewType returns NONE past the last row, so the last row sees next == NONE and
        // gets no divider.
        val next = getItemViewType(position + 1)
        // Despite its name, previous is the type of the row at position itself, the row the
        // divider belongs to.
        val previous = getItemViewType(position)
        val showLeftIcon = previous != RowViewType.TITLE && previous != RowViewType.ACTION
        val showFullLine = next == RowViewType.TITLE
        val hide = next == RowViewType.TITLE || next == RowViewType.ACTION || next == RowViewType.NONE

        // Example: LINE above LINE gives LEFT_ICON and LINE above TITLE gives FULL. A TITLE or
        // ACTION row, or a row above ACTION or past the end, gives NONE.
        return when {
            showLeftIcon && !hide -> DividerDecoration.DividerStyle.LEFT_ICON
            showLeftIcon && showFullLine -> DividerDecoration.DividerStyle.FULL

            else -> DividerDecoration.DividerStyle.NONE
        }

    }

    //endregion

    //region i_precompute

    private fun buildHistoryItems(): Int {
        // Position 0 always holds the history title or the ACTION row, so content rows start at 1.
        var position = 1
        // The title's dataIndex stays 0; bindTitleHolder ignores it in history mode.
        var itemId = 0

        viewTypes.run {
            val list = histories ?: mutableListOf()
            when {
                // An empty or null history gives a single ACTION row, and the function still
                // returns 1 because position is never advanced.
                list.isEmpty() -> append(0, ViewItem(0, RowViewType.ACTION))
                else -> {
                    append(0, ViewItem(itemId, RowViewType.TITLE))

                    // index counts every entry, skipped types included, so dataIndex always points
                    // at the right entry of histories. Example: types [LINE, other, PARKING] give
                    // row 1 → index 0 and row 2 → index 2, and the function returns 3.
                    for ((index, item) in list.withIndex()) {
                        when (item.historyType) {
                            HistoryType.LINE ->
                                put(position++, ViewItem(index, if (showToggles) RowViewType.LINE_WITH_TOGGLE else RowViewType.LINE))

                            HistoryType.PARKING ->
                                put(position++, ViewItem(index, if (showToggles) RowViewType.CARD_WITH_TOGGLE else RowViewType.CARD))

                            else -> Unit
                        }
                    }
                }
            }
        }

        // Returns at least 1, so the ACTION fallback in getItemCount never applies in history
        // mode; a history with no LINE or PARKING entries shows only the title.
        return position
    }

    private fun buildSegmentItems(): Int {
        // Header indexes restart at 0 on every rebuild, and bindTitleHolder and bindHeader would
        // otherwise read stale entries.
        headers.clear()
        var headerIndex = 0
        var position: Int = 0
        var lastHeader: SectionHeader? = null

        if (segments?.size ?: 0 > 0) {

            segments?.let { list ->

                list.forEachIndexed { index, item ->

                    val viewItem: ViewItem = when (item) {
                        is LineSegmentVo -> {
                            val operator = item.operator
                            val lineType = item.lineType

                            // A header is inserted whenever operator or line type differs from the
                            // current group. Grouping only spans consecutive items, so a group
                            // that reappears later gets a second header. The first item always
                            // starts a group because lastHeader is null.
                            if (lastHeader?.operator != operator || lastHeader?.lineType != lineType) {
                                val header = SectionHeader(operator, lineType)
                                lastHeader = header
                                headers.add(header)
                                // The TITLE row's dataIndex indexes headers, not segments.
                                viewTypes.put(position++, ViewItem(headerIndex++, RowViewType.TITLE))
                            }

                            if (showToggles) {
                                ViewItem(index, RowViewType.LINE_WITH_TOGGLE)
                            } else {
                                ViewItem(index, RowViewType.LINE)
                            }
                        }
                        else -> {
                            // Every non-line segment falls into a single OTHER/OTHER group.
                            val operator = Operator.OTHER
                            val lineType = LineType.OTHER

                            if (lastHeader?.operator != operator || lastHeader?.lineType != lineType) {
                                val header = SectionHeader(operator, lineType)
                                lastHeader = header
                                headers.add(header)
                                viewTypes.put(position++, ViewItem(headerIndex++, RowViewType.TITLE))
                            }

                            if (showToggles) {
                                ViewItem(index, RowViewType.CARD_WITH_TOGGLE)
                            } else {
                                ViewItem(index, RowViewType.CARD)
                            }
                        }
                    }
                    viewTypes.put(position++, viewItem)
                }
            }

        }

        // Returns 0 for null or empty results, which getItemCount turns into an ACTION row.
        return position
    }

    //endregion

    //region i_binding

    private fun formatHeaderTitle(item: SectionHeader, context: Context): String {
        // The operator text is uppercased with Locale.ROOT, while the line type label uses the
        // default locale.
        val operatorText = when (item.operator) {
            Operator.OTHER -> context.resources.getString(StringIds.otherOperator)
            else -> item.operator.operator
        }.uppercase(Locale.ROOT)

        val blockName = when (item.lineType) {
            LineType.TRAMWAY -> context.resources.getString(StringIds.lineTypeTramway)
            LineType.SUBWAY -> context.resources.getString(StringIds.lineTypeSubway)
            // DAYNIGHTBUS shares the BUS label.
            LineType.BUS, LineType.DAYNIGHTBUS -> context.resources.getString(StringIds.lineTypeBus)
            LineType.SEA_SHUTTLE -> context.resources.getString(StringIds.lineTypeSeaShuttle)
            LineType.EVENINGBUS -> context.resources.getString(StringIds.lineTypeEveningBus)
            LineType.NIGHTBUS -> context.resources.getString(StringIds.lineTypeNightBus)
            LineType.SCHOOLBUS -> context.resources.getString(StringIds.lineTypeSchoolBus)
            else -> ""
        }.uppercase(Locale.getDefault())

        // Types without a label, OTHER included, give an empty block name, so the title is the
        // operator text alone; otherwise it is the block name, a dash and the operator.
        return if (blockName.isEmpty()) {
            operatorText
        } else {
            "$blockName - $operatorText"
        }
    }

    private fun isQueryEmpty() = query.isEmpty()

    /**
     * Bind "action row"
     */
    private fun bindActionHolder(holder: app.ui.holder.EmptyViewHolder) {
        with(holder.emptyTextView) {
            // The same row reads as an empty history or an empty search depending on the mode.
            this.text = this.resources.getString(if (isQueryEmpty()) StringIds.emptyHistory else StringIds.emptySearch)
        }
    }

    /**
     * Bind "segment row" containing toolbar
     */
    private fun bindSegmentRow(holder: ToolbarViews, item: ViewItem) {

        // Both branches bind identically and differ only in source; in history mode the segment is
        // unwrapped from a HistorySegmentVo.
        if (isQueryEmpty()) {
            // getOrNull and the nullable cast leave the row unbound when the index is out of range
            // or the list is null.
            val historySegment = histories?.getOrNull(item.dataIndex) as HistorySegmentVo?
            historySegment?.segmentVo?.let { vo ->
                when (vo) {
                    is LineSegmentVo -> {
                        holder.backButton.text = vo.line?.terminus1
                        holder.titleView.text = vo.line?.terminus2

                        // The alert lookup prefers the line's own ref and falls back to the
                        // segment's lineRef.
                        if (vo.line?.ref != null) {
                            setAlertView(holder.subtitleView, vo.line!!.ref!!, trafficSingleton)
                        } else {
                            setAlertView(holder.subtitleView, vo.lineRef, trafficSingleton)
                        }

                        holder.toolbar.panelTitle.text = vo.name
                        holder.toolbar.panelDivider.background.setTint(UiUtils.parseColorOrDefault(vo.color))
                        ViewUtils.updateLayout(holder.toolbar.root)
                    }
                }
                // Only the toggle variant has segmentToggle. Its state follows isSubscribed for
                // any segment type, while the text fields are set only for LineSegmentVo.
                if (holder is app.ui.holder.LineViewHolder) {
                    if (vo.isSubscribed) {
                        holder.segmentToggle.setToggleOn(false)
                    } else {
                        holder.segmentToggle.setToggleOff(false)
                    }
                }
            }
        } else {
            val segment = segments?.getOrNull(item.dataIndex)
            segment?.let { vo ->
                when (vo) {
                    is LineSegmentVo -> {
                        holder.backButton.text = vo.line?.terminus1
                        holder.titleView.text = vo.line?.terminus2

                        if (vo.line?.ref != null) {
                            setAlertView(holder.subtitleView, vo.line!!.ref!!, trafficSingleton)
                        } else {
                            setAlertView(holder.subtitleView, vo.lineRef, trafficSingleton)
                        }

                        holder.toolbar.panelTitle.text = vo.name
                        holder.toolbar.panelDivider.background.setTint(UiUtils.parseColorOrDefault(vo.color))
                        ViewUtils.updateLayout(holder.toolbar.root)
                    }
                }
                if (holder is app.ui.holder.LineViewHolder) {
                    if (vo.isSubscribed) {
                        holder.segmentToggle.setToggleOn(false)
                    } else {
                        holder.segmentToggle.setToggleOff(false)
                    }
                }
            }
        }
    }

    /**
     * Cards show only the segment name, and their alert view is looked up by that name rather than
     * by a line ref.
     */
    private fun bindSegmentCard(holder: app.ui.holder.StationRow, item: ViewItem) {

        if (isQueryEmpty()) {
            val historySegment = histories?.getOrNull(item.dataIndex) as HistorySegmentVo?
            historySegment?.segmentVo?.let { vo ->
                holder.name.text = vo.name
                setAlertView(holder.traffic, vo.name, trafficSingleton)
                // Only ParkingViewHolder carries a toggle; StationViewHolder rows skip this step.
                if (holder is app.ui.holder.ParkingViewHolder) {
                    if (vo.isSubscribed) {
                        holder.segmentToggle.setToggleOn(false)
                    } else {
                        holder.segmentToggle.setToggleOff(false)
                    }
                }
            }
        } else segments?.getOrNull(item.dataIndex)?.let { vo ->
            holder.name.text = vo.name
            setAlertView(holder.traffic, vo.name, trafficSingleton)
            if (holder is app.ui.holder.ParkingViewHolder) {
                if (vo.isSubscribed) {
                    holder.segmentToggle.setToggleOn(false)
                } else {
                    holder.segmentToggle.setToggleOff(false)
                }
            }
        }

    }

    private fun bindTitleHolder(holder: app.ui.holder.TitleViewHolder, item: ViewItem) {
        if (isQueryEmpty()) {
            holder.titleView.setText(StringIds.historyTitle)
        } else {
            // In search mode dataIndex is the headers index set by buildSegmentItems, while
            // history mode uses one fixed title.
            val header = headers[item.dataIndex]
            val title = formatHeaderTitle(header, holder.titleView.context)
            holder.titleView.text = title
        }
    }

    //endregion

    //region i_implementation

    private data class SectionHeader(val operator: Operator, val lineType: LineType)

    /**
     * dataIndex indexes histories or segments for content rows and headers for search-mode TITLE
     * rows. It is 0 and unused for ACTION rows and for the history title.
     */
    private data class ViewItem(val dataIndex: Int, val viewType: Int)

    /**
     * View types of the list rows
     */
    private object RowViewType {
        /**
         * Never stored in viewTypes; only returned for positions past the last row.
         */
        const val NONE = -1
        const val TITLE = 1
        const val LINE = 2
        const val CARD = 3
        const val LINE_WITH_TOGGLE = 4
        const val CARD_WITH_TOGGLE = 5
        const val ACTION = 6
    }

    //endregion

    //region i_init

    private fun createEmptyHolder(parent: ViewGroup): app.line.ui.LineViewHolder {
        // Builds the plain line row holder from app.line.ui with the click callback; it serves
        // LINE rows and any unmatched type.
        val inflater = LayoutInflater.from(parent.context)
        val binding = app.ui.binding.ItemLineStationBinding.inflate(
            inflater,
            parent,
            false
        )
        return app.line.ui.LineViewHolder(binding, onPositionClicked)
    }

    //endregion

    //region i_overrides

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {

            RowViewType.TITLE -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = app.ui.binding.HeaderTextBinding.inflate(inflater, parent, false)
                app.ui.holder.TitleViewHolder(binding)
            }

            // This is the toggle LineViewHolder from app.ui.holder, distinct from the plain one in
            // app.line.ui built by createEmptyHolder.
            RowViewType.LINE_WITH_TOGGLE -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = app.ui.binding.LineBinding.inflate(inflater, parent, false)
                app.ui.holder.LineViewHolder(binding, onPositionClicked)
            }

            RowViewType.LINE -> {
                createEmptyHolder(parent)
            }

            RowViewType.CARD_WITH_TOGGLE -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = app.ui.binding.ParkingBinding.inflate(inflater, parent, false)
                app.ui.holder.ParkingViewHolder(binding, onPositionClicked)
            }

            RowViewType.CARD -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = app.ui.binding.CardBinding.inflate(inflater, parent, false)
                app.ui.holder.StationViewHolder(binding, onPositionClicked)
            }

            RowViewType.ACTION -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = app.ui.binding.BlankItemBinding.inflate(inflater, parent, false)
                app.ui.holder.EmptyViewHolder(binding)
            }

            else -> {
                // Unmatched types, NONE included, fall back to a plain line row.
                createEmptyHolder(parent)
            }

        }

    //endregion

    //region i_sticky

    override fun isHeader(position: Int) = getItemViewType(position) == RowViewType.TITLE

    override fun getHeaderId(position: Int): Int? {

        // In history mode without entries the list holds only the ACTION row, so no sticky header
        // is shown.
        if (isQueryEmpty() && histories.isNullOrEmpty()) {
            return null
        } else {
            // The id is the position of the nearest TITLE row at or above position. Example: with
            // rows 0 TITLE, 1 LINE, 2 LINE, 3 TITLE, 4 CARD, position 2 gives 0 and position 4
            // gives 3.
            var itemPosition = position

            do {
                if (isHeader(itemPosition)) {
                    return itemPosition
                }
                itemPosition--
            } while (itemPosition >= 0)

            // Reached when no TITLE row lies at or above position, as in a search with no results
            // whose only row is ACTION.
            return 0
        }
    }

    override fun getHeaderLayoutId(position: Int) = LayoutIds.headerText

    override fun bindHeader(holder: View?, position: Int) {
        holder?.let { view ->
            val headerBinding = app.ui.binding.HeaderTextBinding.bind(view)
            // History mode always shows the fixed title.
            if (isQueryEmpty()) {
                holder.visibility = View.VISIBLE
                headerBinding.text.setText(StringIds.historyTitle)
            } else {
                // dataIndex is read as a headers index, which holds for TITLE rows such as the
                // positions getHeaderId returns.
                val item = viewTypes[position]
                val header = headers.getOrNull(item.dataIndex)
                header?.let {
                    holder.visibility = View.VISIBLE
                    headerBinding.text.text = formatHeaderTitle(it, headerBinding.text.context)
                } ?: kotlin.run {
                    holder.visibility = View.GONE
                    headerBinding.text.text = ""
                }
            }
        }
    }

    //endregion

    //region i_hook

    /**
     * Replaces the history items and rebuilds the list
     *
     * @param history - items shown while the query is empty
     */
    fun setHistory(history: List<HistoryVo>) {
        // The query is left unchanged, so the new history only appears once the query is empty.
        histories = history
        itemCount = 0
        needsRebuild = true
        // The rebuild itself is deferred to the next getItemCount call.
        notifyDataSetChanged()
    }

    /**
     * Replaces the search results and the query and rebuilds the list
     *
     * @param segments - results for the given query
     */
    fun setSegments(segments: List<SegmentVo>?, query: String) {
        this.segments = segments
        // An empty query switches back to history mode whatever segments holds.
        this.query = query
        itemCount = 0
        needsRebuild = true
        notifyDataSetChanged()
    }

    //endregion

    //region i_list_binder

    override fun getItemCount(): Int {
        var itemCounter = 0

        if (needsRebuild) {
            // The map is rebuilt from scratch each time, so rows from the other mode never linger.
            viewTypes.clear()

            itemCounter = if (isQueryEmpty()) {
                buildHistoryItems()
            } else {
                buildSegmentItems()
            }

            // Only search mode with no results reaches here; the fallback ACTION row gives the
            // list one row that shows the empty-search text.
            if (itemCounter == 0) {
                viewTypes.put(itemCounter, ViewItem(0, RowViewType.ACTION))
                itemCounter++
            }

            needsRebuild = false
            itemCount = itemCounter
        }
        // Later calls return the cached count without rebuilding until a setter flags a change.
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        // Relies on the contiguous keys of viewTypes: position < size() means the key exists.
        return if (position < viewTypes.size()) {
            viewTypes[position].viewType
        } else {
            RowViewType.NONE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that share ToolbarViews or StationRow are bound by a common routine, so
        // the casts below depend on those types.
        val item = viewTypes[position]

        // Every holder type created by onCreateViewHolder has a branch here.
        when (holder) {
            is app.ui.holder.EmptyViewHolder -> bindActionHolder(holder)
            is app.ui.holder.TitleViewHolder -> bindTitleHolder(holder, item)

            is app.line.ui.LineViewHolder,
            is app.ui.holder.LineViewHolder,
            -> bindSegmentRow(holder as ToolbarViews, item)

            is app.ui.holder.ParkingViewHolder,
            is app.ui.holder.StationViewHolder,
            -> bindSegmentCard(holder as app.ui.holder.StationRow, item)
        }
    }

    //endregion

}
