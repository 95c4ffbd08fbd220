/*
 * Turns a list of place names into rows: a section header at position 0, then one row per name,
 * with the last name shown as an editable input row. setPlaces stores the names and marks the rows
 * stale. The rows are rebuilt lazily in getItemCount, which RecyclerView calls after
 * notifyDataSetChanged, so getItemViewType and onBindViewHolder read rows built there. The type 4
 * row serves both as the sticky header and as a boundary for divider styles. Place rows show a
 * string resource for home and work names and the raw name otherwise.
 */
package app.favorite.ui

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.place.holder.PlaceEditViewHolder
import app.place.holder.PlaceHistoryViewHolder
import app.place.holder.SectionViewHolder
import app.res.ResourceIds
import app.res.ResourceIdsAlpha
import app.res.ResourceIdsDelta
import app.res.ViewIds2
import app.ui.binding.CapsHeaderBinding
import app.ui.binding.ContentInputBinding
import app.ui.binding.IncludedHeaderBinding
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo.FavoritePlaceType
import traffic.ui.DividerDecoration.DividerListener
import traffic.ui.DividerDecoration.DividerStyle
import traffic.ui.StickyHeaderDecoration.StickyHeaderAdapter
import ui.segment.RowItem as Row

/**
 * Presents saved places (home, work, or user defined custom ones)
 */
class FavoritePlacesAdapter(
    private val onPlaceClick: (String) -> Unit,
    private val onCustomNameChange: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaderAdapter,
    DividerListener {
    /**
     * Keyed by adapter position; each Row carries a view type and, for place rows, an index into
     * names.
     */
    private val rows = SparseArray<Row>()
    private val names = mutableListOf<String>()
    /**
     * Set by setPlaces and cleared by getItemCount once the rows have been rebuilt from the new
     * names.
     */
    private var needsRebuild = false

    /**
     * Rebuild rows based on the number of places added
     * (view types: 4 = section header, 1 = place, 2 = last place, edited)
     */
    private fun rebuildRows() {
        // Example: names [a, b, c] give position 0 as a type 4 header, positions 1 and 2 as type 1
        // with indexes 0 and 1, and position 3 as type 2 with index 2. With no names, only the
        // header row exists.
        rows.put(0, Row(4, 0, 0))
        var iRow = 1
        names.forEachIndexed { index, _ ->
            if (names.lastIndex == index) {
                // The last name gets type 2, which onCreateViewHolder turns into the editable
                // input row.
                rows.append(iRow, Row(2, 0, index))
            } else {
                rows.put(iRow, Row(1, 0, index))
            }
            iRow++
        }
    }

    /**
     * Type 2 builds the edit holder wired to the name-change callback, and type 4 builds the
     * section header. Any other type, including 1, builds a clickable place row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            2 -> {
                val binding = ContentInputBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PlaceEditViewHolder(binding, onCustomNameChange)
            }
            4 -> {
                val binding = CapsHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SectionViewHolder(binding)
            }
            else -> {
                val binding = IncludedHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PlaceHistoryViewHolder(binding, onPlaceClick)
            }
        }

    /**
     * The names are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the rows. The rebuild itself is deferred to getItemCount.
     */
    fun setPlaces(names: List<String>) {
        needsRebuild = true
        this.names.clear()
        this.names.addAll(names)
        notifyDataSetChanged()
    }

    override fun isHeader(position: Int) = getItemViewType(position) == 4

    override fun getHeaderLayoutId(position: Int) = ResourceIdsAlpha.include_header_caps

    /**
     * Position -1 hides the sticky header view. Any other position rebinds the supplied view as a
     * section header showing the fixed places title.
     */
    override fun bindHeader(view: View?, position: Int) {
        if (position == -1) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE
            if (view != null) {
                bindSectionHolder(
                    SectionViewHolder(
                        CapsHeaderBinding.bind(view)
                    )
                )
            }
        }
    }

    /**
     * Example: position 3 scans 3, 2, 1, 0 and finds the header at 0, so it returns 0. If no
     * header is found, it also returns 0.
     */
    override fun getHeaderId(position: Int): Int {
        if (getItemViewType(position) == 5 || getItemViewType(position) == 6) {
            return -1
        }
        // Nearest header at or above the position
        return (position downTo 0).firstOrNull { isHeader(it) } ?: 0
    }

    /**
     * Example with names [a, b]: position 1 (type 1) followed by position 2 (type 2) gives NORMAL.
     * Position 2 is followed by position 3, which lies past the rows and reads as -1, so it gives
     * NONE.
     */
    override fun getSectionType(position: Int): DividerStyle {
        val nextElementType = getItemViewType(position + 1)
        val isCurrentViewPlace = isPlaceType(getItemViewType(position))
        val isNextViewPlace = isPlaceType(nextElementType)
        val isNextViewSpace = isFooterType(nextElementType)

        return if (isCurrentViewPlace && isNextViewPlace) {
            DividerStyle.NORMAL
        } else if (isCurrentViewPlace && isNextViewSpace) {
            DividerStyle.FULL
        } else {
            DividerStyle.NONE
        }
    }

    private fun isPlaceType(type: Int) =
        type == 1 || type == 2

    /**
     * Type 4 is the section header type; getSectionType uses it to pick the FULL divider before a
     * header.
     */
    private fun isFooterType(type: Int) = type == 4

    /**
     * The rebuild happens here rather than in setPlaces because RecyclerView asks for the count
     * before it asks for types or bindings.
     */
    override fun getItemCount(): Int {
        if (needsRebuild) {
            needsRebuild = false
            rows.clear()
            rebuildRows()
        }
        return rows.size()
    }

    /**
     * Positions past the end, such as position + 1 from getSectionType, yield -1, which matches no
     * row type.
     */
    override fun getItemViewType(position: Int) =
        if (position < rows.size()) {
            rows[position].type
        } else {
            -1
        }

    /**
     * The row supplies the index into names; the section holder ignores it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        when (holder) {
            is SectionViewHolder -> bindSectionHolder(holder)
            is PlaceHistoryViewHolder -> bindPlaceHolder(holder, row)
            is PlaceEditViewHolder -> bindEditHolder(holder, row)
        }
    }

    @DrawableRes
    private fun getPlaceIconRes(name: String): Int {
        // A name that maps to neither HOME nor WORK gets the custom icon.
        val type = FavoritePlaceType.getFavoritePlaceTypeFromName(name)
        return when (type) {
            FavoritePlaceType.HOME -> ResourceIds.ic_place_home
            FavoritePlaceType.WORK -> ResourceIds.ic_place_work
            else -> ResourceIds.ic_place_custom
        }
    }

    /**
     * Returns 0 when no resource applies, and bindPlaceHolder then falls back to the raw name.
     */
    @StringRes
    private fun getPlaceTextRes(name: String): Int {
        val type = FavoritePlaceType.getFavoritePlaceTypeFromName(name)
        return when (type) {
            FavoritePlaceType.HOME -> ResourceIdsDelta.place_home
            FavoritePlaceType.WORK -> ResourceIdsDelta.place_work
            else -> 0
        }
    }


    /**
     * The field gets the name, takes focus and puts the cursor at the end, so typing continues the
     * name.
     */
    private fun bindEditHolder(holder: PlaceEditViewHolder, row: Row) {
        val name = names[row.index]
        holder.nameView.setText(name)
        holder.nameView.requestFocus()
        holder.nameView.setSelection(holder.nameView.text.length)
        holder.iconView.setImageResource(getPlaceIconRes(name))
    }

    private fun bindPlaceHolder(holder: PlaceHistoryViewHolder, row: Row) {
        val name = names[row.index]
        val textRes = getPlaceTextRes(name)
        if (textRes != 0) {
            holder.nameView.setText(textRes)
        } else {
            holder.nameView.setText(name)
        }
        // The raw name is kept in the tag, while the shown text comes from a string resource when
        // one exists.
        holder.nameView.setTag(ViewIds2.tag_place_name, name)
        // The icon depends on the raw name, not on the shown text.
        holder.lineTypeView.setImageResource(getPlaceIconRes(name))
    }

    private fun bindSectionHolder(holder: SectionViewHolder) {
        holder.sectionNameView.setText(ResourceIdsDelta.places_header)
    }
}
