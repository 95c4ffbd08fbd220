/*
 * Shows a station's lines in a RecyclerView, grouped into sections, with a header row for each
 * section followed by one row per line. setLinesForStation stores the data and triggers a refresh.
 * getItemCount then rebuilds sectionItems, which maps each position to a LineListItem. View types,
 * binding, clicks, sticky headers and divider styles all read that mapping, so they depend on
 * getItemCount having run after each data change. Line rows do not store a LineVo; they look it up
 * by operator, line type and index when bound or clicked.
 */
package app.traffic.lines

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.line.ui.LineViewHolder
import app.res.R
import app.ui.binding.CapsHeaderBinding
import app.ui.binding.ItemLineStationBinding
import app.util.parseColorOrDefault
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.line.LinesForStationVo
import traffic.ui.DividerDecoration
import traffic.ui.StickyHeaderDecoration
import traffic.ui.TrafficAdapter
import traffic.ui.ViewUtils
import viewmodel.TrafficViewModel

class PririVikAdapter(
    private val trafficSingleton: TrafficViewModel,
    private val onLineClick: (LineVo?) -> Unit
) : TrafficAdapter<RecyclerView.ViewHolder>(),
    StickyHeaderDecoration.StickyHeaderAdapter,
    DividerDecoration.DividerListener {

    /**
     * Keys are adapter positions, appended in order from 0. For a line row, index is the line's
     * position within its own section.
     */
    private val sectionItems = SparseArray<LineListItem>()
    private var linesForStation: LinesForStationVo? = null
    /**
     * Finds the clicked line with the same operator, line type and index lookup used for binding.
     * Nothing is reported if the position is not mapped or the lookup yields null.
     */
    private val lineClickListener: (Int) -> Unit = { position: Int ->
        sectionItems[position]?.let { item ->
            linesForStation?.getLines(item.operator, item.lineType)?.get(item.index)?.let { lineVo ->
                onLineClick(lineVo)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_SECTION gets a line holder.
        return if (viewType == TYPE_SECTION) createSectionViewHolder(parent) else createLineViewHolder(
            parent
        )
    }

    fun setLinesForStation(lines: LinesForStationVo) {
        linesForStation = lines
        // The full refresh makes RecyclerView call getItemCount again, which rebuilds sectionItems
        // for the new data.
        notifyDataSetChanged()
    }

    override fun isHeader(position: Int): Boolean {
        return getItemViewType(position) == TYPE_SECTION
    }

    override fun getHeaderLayoutId(position: Int): Int = R.layout.list_item_section

    /**
     * Binds the sticky header view through a SectionViewHolder, so it gets the same title text as
     * the in-list header.
     */
    override fun bindHeader(view: View?, headerPosition: Int) {
        if (view != null) {
            val vh = SectionViewHolder(CapsHeaderBinding.bind(view))
            bindSectionTitle(vh, sectionItems.get(headerPosition))
        }
    }

    /**
     * Walks back from the position to the nearest header and uses that header's position as the
     * id, so every row in a section shares one id. For example, with headers at 0 and 4, position
     * 6 checks 6, 5 and 4 and returns 4. If no header is found before index 0, it returns 0.
     */
    override fun getHeaderId(position: Int): Int? {
        var headerPos = position
        while (!isHeader(headerPos)) {
            headerPos--
            if (headerPos < 0) {
                return 0
            }
        }
        return headerPos
    }

    /**
     * Picks the divider under a row. Headers get none, and a row just before a header gets a
     * full-width divider. The last row gets none, because the type past the end is -1. Any other
     * row gets a left-inset divider. For example, with rows H, L, L, H, position 1 gets LEFT_ICON
     * and position 2 gets FULL.
     */
    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {
        val bellowType = getItemViewType(position + 1)
        val aboveType = getItemViewType(position)
        return when {
            aboveType == TYPE_SECTION -> DividerDecoration.DividerStyle.NONE
            bellowType == -1 || bellowType == TYPE_SECTION -> if (bellowType == TYPE_SECTION) DividerDecoration.DividerStyle.FULL else DividerDecoration.DividerStyle.NONE
            else -> DividerDecoration.DividerStyle.LEFT_ICON
        }
    }

    // Rebuilds the position-to-item mapping: one header per section followed by its lines.
    override fun getItemCount(): Int {
        // For example, section A with two lines and section B with one give: 0 header A, 1 A#0, 2
        // A#1, 3 header B, 4 B#0. The method returns 5.
        var item = 0
        // Clearing first drops entries left over from the previous data.
        sectionItems.clear()
        linesForStation?.getSections()?.forEach { section ->
            sectionItems.append(item++, LineListItem(TYPE_SECTION, section.type, section.operator))
            linesForStation?.getLines(section)?.forEachIndexed { i, _ ->
                sectionItems.append(item++, LineListItem(TYPE_LINE, section.type, section.operator, i))
            }
        }
        return item
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the mapping report -1, which getSectionType reads as the end of the list.
        return if (position < sectionItems.size()) sectionItems[position].type else -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The lookup relies on getItemCount having filled the mapping for this position.
        val lineListItem: LineListItem? = sectionItems[position]
        if (holder is SectionViewHolder) {
            bindSectionTitle(holder, lineListItem!!)
        } else if (holder is LineViewHolder) {
            bindLineViewHolder(holder, lineListItem!!)
        }
    }

    private fun createSectionViewHolder(parent: ViewGroup): SectionViewHolder {
        return SectionViewHolder(
            CapsHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    private fun createLineViewHolder(parent: ViewGroup): LineViewHolder {
        return LineViewHolder(
            ItemLineStationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            lineClickListener
        )
    }

    private fun bindLineViewHolder(holder: LineViewHolder, listItem: LineListItem) {
        // Resolves the line from its section's list. The two termini go into the back button and
        // the title, and the subtitle shows the alert state for line.ref.
        val line = linesForStation?.getLines(listItem.operator, listItem.lineType)?.get(listItem.index)
        if (line != null) {
            holder.backButton.text = line.terminus1
            holder.titleView.text = line.terminus2
            setAlertView(holder.subtitleView, line.ref, trafficSingleton)

            holder.toolbar.panelTitle.text = line.commercialLineName
            // The line's color string is turned into a tint through parseColorOrDefault.
            holder.toolbar.panelDivider.background.setTint(parseColorOrDefault(line.color))
            holder.toolbar.root.visibility = View.VISIBLE
            holder.toolbar.panelTitle.text = line.commercialLineName
            holder.toolbar.panelDivider.background.setTint(parseColorOrDefault(line.color))
            ViewUtils.refreshLayout(holder.toolbar.root)
        }
    }

    /**
     * Builds the title as the operator, then " - ", then a label for the line type. For example,
     * operator "X" with a subway type gives "X - Métro". Any type not listed gets the bus label.
     */
    private fun bindSectionTitle(holder: SectionViewHolder, listItem: LineListItem) {
        with(holder.sectionNameView) {
            text = buildString {
                when (listItem.lineType) {
                    LineType.TRAMWAY.type -> {
                        append(listItem.operator)
                        append(" - TRAMWAY")
                    }

                    LineType.SEA_SHUTTLE.type -> {
                        append(listItem.operator)
                        append(" - Navette maritime")
                    }

                    LineType.SUBWAY.type -> {
                        append(listItem.operator)
                        append(" - Métro")
                    }

                    LineType.BUS.type -> {
                        append(listItem.operator)
                        append(" - Bus")
                    }

                    LineType.SCHOOLBUS.type -> {
                        append(listItem.operator)
                        append(" - Réseau scolaire")
                    }

                    LineType.EVENINGBUS.type -> {
                        append(listItem.operator)
                        append(" - Bus de soirée")
                    }

                    LineType.NIGHTBUS.type -> {
                        append(listItem.operator)
                        append(" - Bus de nuit")
                    }

                    else -> {
                        append(listItem.operator)
                        append(" - Bus")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These are the view types; getItemViewType adds -1 for positions past the end.
         */
        private const val TYPE_SECTION = 1
        private const val TYPE_LINE = 2
    }
}
