/*
 * Shows each line as one list row holding its two termini, its commercial name and a divider
 * tinted with the line's colour. Every row gets type 2 in a position-keyed SparseArray, which is
 * refilled from the lines on each item-count query. Binding, view types and divider styles all
 * read that array. Taps pass a row position to the click handler, which turns it back into the
 * matching LineVo through the row's indexInGroup.
 */
package app.line.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lines.list.RowItem
import app.line.ui.LineViewHolder
import app.ui.binding.ItemLineStationBinding
import app.util.parseColorOrDefault
import com.dalsanex.rtm.domain.model.line.LineVo
import traffic.ui.DividerDecoration
import traffic.ui.TrafficAdapter
import traffic.ui.applyRipple
import traffic.ui.hide

class LineListAdapter(private val lines: List<LineVo>, private val onLineClick: (LineVo) -> Unit) :
    TrafficAdapter<RecyclerView.ViewHolder>(), DividerDecoration.DividerListener {

    /**
     * Keyed by adapter position. Each value's indexInGroup is that line's index in lines, and
     * groupIndex holds the line's type.
     */
    private val items = SparseArray<RowItem>()

    /**
     * Takes an adapter position. A position with no entry in items is ignored, so no callback
     * fires.
     */
    private val clickHandler: (Int) -> Unit = {
        val rowItem = items[it]
        if (null != rowItem) {
            val lineVo = lines[rowItem.indexInGroup]
            onLineClick(lineVo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemLineStationBinding.inflate(layoutInflater, parent, false)
        return LineViewHolder(binding, clickHandler)
    }

    /**
     * Every row has type 2, so the current row always counts as divided. A row with another row
     * after it gets LEFT_ICON. The last row looks past the end, gets -1, and so gets NONE. With 3
     * lines, positions 0 and 1 give LEFT_ICON and position 2 gives NONE.
     */
    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {
        val nextViewType = getViewType(position + 1)
        val viewType = getViewType(position)
        val isCurrentDivided = viewType != 1
        val isNextDivided = nextViewType == 1
        return when {
            isCurrentDivided && nextViewType != 1 && nextViewType != -1 -> {
                DividerDecoration.DividerStyle.LEFT_ICON
            }

            isCurrentDivided && isNextDivided -> DividerDecoration.DividerStyle.FULL
            else -> DividerDecoration.DividerStyle.NONE
        }
    }

    /**
     * Every count query refills items before returning, so positions always match the current
     * lines list.
     */
    override fun getItemCount(): Int = rebuildItems()

    /**
     * Writes one type-2 row per line under keys 0..n-1 and returns n. Refilling uses the same
     * keys, so old entries are overwritten rather than added twice.
     */
    fun rebuildItems(): Int {
        var viewType = 0
        lines.forEachIndexed { index, lineVo ->
            // add rv item
            items.append(
                viewType,
                RowItem(
                    type = 2,
                    groupIndex = lineVo.type,
                    indexInGroup = index
                )
            )

            viewType++

        }

        return viewType
    }

    override fun getItemViewType(position: Int): Int = getViewType(position)

    /**
     * Returns -1 for any position past the last row, which getSectionType uses to find the end of
     * the list.
     */
    fun getViewType(position: Int): Int {
        return if (position < items.size()) items[position].type else -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is LineViewHolder -> bindLine(holder, item)
        }
    }

    private fun bindLine(holder: LineViewHolder, item: RowItem) {
        val lineVo = lines[item.indexInGroup]
        holder.subtitleView.hide()
        holder.backButton.text = lineVo.terminus1
        holder.titleView.text = lineVo.terminus2
        holder.toolbar.panelTitle.text = lineVo.commercialLineName
        // A missing or unparsable colour falls back to parseColorOrDefault's default tint.
        holder.toolbar.panelDivider.background.setTint(parseColorOrDefault(lineVo.color))
        holder.toolbar.root.applyRipple()
    }

}
