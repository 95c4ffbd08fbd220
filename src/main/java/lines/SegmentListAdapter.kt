/*
 * Flattens a sorted map of segment groups into one row list, in key order, for a RecyclerView with
 * sticky group headers. The content of a row decides its view type. A null segment gives a title
 * row, a LineSegmentVo gives a line row, and any other segment gives a plain segment row. Line and
 * segment holders share positionClick. Binding fills their traffic badge from the TrafficViewModel
 * using the segment's lineRef.
 */
package lines

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.ui.binding.CapsHeaderBinding
import app.ui.binding.LineItemBinding
import app.ui.binding.SegmentItemBinding
import com.dalsanex.rtm.domain_android.model.segment.LineSegmentVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import java.util.SortedMap
import traffic.ui.StickyHeaderDecoration
import traffic.ui.TrafficAdapter
import viewmodel.TrafficViewModel

/**
 * The segments of one category: a title row per group, then one row per segment with its
 * subscription state and traffic badge. A tap hands the segment on and rebinds its row.
 */
class SegmentListAdapter(
    segments: SortedMap<String, List<SegmentVo>>,
    private val trafficSingleton: TrafficViewModel,
    private val onSegmentClick: (SegmentVo) -> Unit
) : TrafficAdapter<RecyclerView.ViewHolder>(), StickyHeaderDecoration.StickyHeaderAdapter {

    // A null segment marks the group's title row.
    private val rows: List<Pair<LineViewType, SegmentVo?>> = segments.flatMap { (group, list) ->
        val type = LineViewType(group)
        // For example, {A: [s1, s2], B: [s3]} becomes (A, null), (A, s1), (A, s2), (B, null), (B,
        // s3), with title rows at 0 and 3. A group with an empty list still gets its title row.
        listOf<Pair<LineViewType, SegmentVo?>>(type to null) + list.map { type to it }
    }

    /**
     * For a title row, or a position outside rows, nothing is handed on, but the row at that
     * position is rebound either way.
     */
    private val positionClick: (Int) -> Unit = { position ->
        rows.getOrNull(position)?.second?.let(onSegmentClick)
        // the presenter has flipped the segment's subscription: the row shows it anew
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position].second) {
        null -> TYPE_SECTION
        is LineSegmentVo -> TYPE_LINE
        else -> TYPE_SEGMENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SECTION -> SectionTitleHolder(CapsHeaderBinding.inflate(inflater, parent, false))
            TYPE_LINE -> LineHolder(LineItemBinding.inflate(inflater, parent, false), positionClick)
            else -> SegmentHolder(SegmentItemBinding.inflate(inflater, parent, false), positionClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (type, segment) = rows[position]
        when (holder) {
            is SectionTitleHolder -> holder.bind(type)
            is LineHolder -> {
                // The cast holds because LineHolder is created only for TYPE_LINE rows, which are
                // rows whose segment is a LineSegmentVo.
                holder.bind(segment as LineSegmentVo, type)
                setAlertView(holder.getTrafficView(), segment.lineRef, trafficSingleton)
            }
            is SegmentHolder -> {
                // The !! holds because only title rows have a null segment, and those rows get
                // TYPE_SECTION.
                holder.bind(segment!!, type)
                setAlertView(holder.getTrafficView(), segment.lineRef, trafficSingleton)
            }
        }
    }

    override fun isHeader(position: Int): Boolean = getItemViewType(position) == TYPE_SECTION

    override fun getHeaderLayoutId(position: Int): Int = LayoutIds.sectionHeader

    override fun bindHeader(view: View?, position: Int) {
        // rows[position].first is the group of any row, so this binds the right title for every
        // position in the group, not only for the title row.
        view?.let { SectionTitleHolder(CapsHeaderBinding.bind(it)).bind(rows[position].first) }
    }

    // The title row of the group that holds position.
    override fun getHeaderId(position: Int): Int =
        (position downTo 0).firstOrNull { isHeader(it) } ?: 0

    companion object {
        /**
         * These numbers only need to be distinct, because getItemViewType and onCreateViewHolder
         * use them to match rows to holders.
         */
        private const val TYPE_SECTION = 0
        private const val TYPE_LINE = 1
        private const val TYPE_SEGMENT = 2
    }
}
