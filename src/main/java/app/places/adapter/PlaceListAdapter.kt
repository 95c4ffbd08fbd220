/*
 * Feeds a RecyclerView place picker in two modes. With no place list set, it shows choose-on-map
 * and my-position rows, then favorites and history under their titles. Once a place list is set,
 * it shows those places grouped under titles. Each call to getItemCount clears and rebuilds
 * itemTypes, a map from adapter position to row type plus an index into the backing list. Every
 * other lookup reads that map: view types, binding, clicks, sticky headers and dividers. The three
 * setters only swap a list and request a full refresh, which leads to that rebuild.
 */
package app.places.adapter

import android.graphics.Typeface
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import app.ui.binding.BlankItemBinding
import app.ui.binding.IncludedHeaderBinding
import app.ui.binding.CapsHeaderBinding
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo
import traffic.ui.DividerDecoration
import traffic.ui.StickyHeaderDecoration
import traffic.ui.TrafficAdapter
import viewholder.BaseViewHolder
import viewholder.ChoiceMapViewHolder
import viewholder.EmptyStateViewHolder
import viewholder.FavoritePlaceViewHolder
import viewholder.HistoryViewHolder
import viewholder.MyPositionViewHolder
import viewholder.PlaceHistorySimpleViewHolder
import viewholder.PlaceViewHolder

/**
 * Also answers the sticky-header and divider decorations, which query it by adapter position.
 */
class PlaceListAdapter(
    private val onPlaceClick: (PlaceVo) -> Unit,
    private val onFavoritePlaceClick: (FavoritePlaceVo) -> Unit,
    private val onPlaceHistoryClick: (HistoryPlaceVo) -> Unit,
    private val onChoiceMapClick: () -> Unit,
    private val onChoiceMyPositionClick: () -> Unit
) : TrafficAdapter<RecyclerView.ViewHolder>(), StickyHeaderDecoration.StickyHeaderAdapter, DividerDecoration.DividerListener {

    /**
     * Null selects the favorites and history layout. Any non-null list, even an empty one, selects
     * the search-results layout.
     */
    private var places: List<PlaceVo>? = null
    /**
     * Null history shows nothing under the history title, while an empty list shows one
     * empty-state row.
     */
    private var historyPlaces: List<HistoryPlaceVo>? = null
    private var favoritePlaces: List<FavoritePlaceVo>? = null

    /**
     * Translates a tapped adapter position through itemTypes into the history entry it shows.
     * Nothing is sent while the history list is null.
     */
    private val historyClickListener: (adapterPosition: Int) -> Unit = {
        historyPlaces?.get(itemTypes[it].index)?.let(onPlaceHistoryClick)
    }

    private val favoriteClickListener: (adapterPosition: Int) -> Unit = {
        favoritePlaces?.get(itemTypes[it].index)?.let(onFavoritePlaceClick)
    }

    private val placeClickListener: (adapterPosition: Int) -> Unit = {
        places?.get(itemTypes[it].index)?.let(onPlaceClick)
    }

    /**
     * Performs the same position-to-entry lookup as the history click listener, for callers
     * outside the adapter.
     */
    fun getHistoryItem(position: Int): HistoryPlaceVo? {
        return historyPlaces?.get(itemTypes[position].index)
    }

    /**
     * Keyed by adapter position and filled in ascending order by the build methods, so
     * SparseArray.append only ever adds at the end. It holds valid data only once getItemCount has
     * run for the current lists.
     */
    private val itemTypes = SparseArray<PlaceListItem>()

    /**
     * Tappable place-like rows get a listener that resolves their position through itemTypes. The
     * two fixed rows get the adapter's own callbacks directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_MAP -> ChoiceMapViewHolder(
                IncludedHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onChoiceMapClick
            )

            TYPE_MY_POSITION -> MyPositionViewHolder(
                IncludedHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onChoiceMyPositionClick
            )

            TYPE_EMPTY -> EmptyStateViewHolder(
                BlankItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_HISTORY_TITLE -> PlaceHistorySimpleViewHolder(
                CapsHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_HISTORY -> HistoryViewHolder(
                IncludedHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                historyClickListener
            )

            TYPE_FAVORITE -> FavoritePlaceViewHolder(
                IncludedHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                favoriteClickListener
            )

            TYPE_FAVORITE_PLACE_TITLE -> BaseViewHolder(
                CapsHeaderBinding.inflate(
                     LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Any other type falls back to a place row below. This includes the -1 that
            // getItemViewType returns for unmapped positions.
            TYPE_PLACE -> {
                PlaceViewHolder(
                    IncludedHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    placeClickListener
                )
            }

            else -> PlaceViewHolder(
                IncludedHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                placeClickListener
            )
        }
    }

    /**
     * Both title kinds count as sticky headers. Header status comes from the row type alone, not
     * from position.
     */
    override fun isHeader(position: Int): Boolean {
        return getItemViewType(position) == TYPE_FAVORITE_PLACE_TITLE || getItemViewType(position) ==
                TYPE_HISTORY_TITLE
    }

    /**
     * Every header, favorites or history, uses the same caps header layout, so the decoration can
     * reuse one view for both.
     */
    override fun getHeaderLayoutId(position: Int): Int {
        return R.layout.caps_header
    }

    /**
     * Binds the sticky header view for the header row at position. A position of -1, or an item
     * map still empty before the first count, hides the view instead.
     */
    override fun bindHeader(view: View?, position: Int) {
        if (position != -1 && itemTypes.size() != 0) {
            view?.visibility = View.VISIBLE
            view?.apply {
                val headerBinding = CapsHeaderBinding.bind(view)
                // Wraps the decoration's view in a throwaway holder, so list rows and sticky
                // headers share the same bindTitleHolder text logic.
                val baseViewHolder = BaseViewHolder(headerBinding)
                bindTitleHolder(baseViewHolder, itemTypes[position])
            }
        } else {
            view?.visibility = View.GONE
        }
    }

    /**
     * Returns the position of the title row that owns the given row, and that position serves as
     * the header id.
     */
    override fun getHeaderId(position: Int): Int {
        if (getItemViewType(position) == TYPE_MAP || getItemViewType(position) == TYPE_MY_POSITION ||
            getItemViewType(
                position
            ) == TYPE_EMPTY
        ) {
            // The fixed map and my-position rows and the empty row belong to no section.
            return -1
        }

        // Walks back to the closest header; 0 when none is found
        var headerPosition = 0
        var currentPosition = position
        // Example: with a favorites title at 2 and favorites at 3 and 4, position 4 checks 4, 3
        // and then 2, and returns 2.
        do {
            if (isHeader(currentPosition)) {
                headerPosition = currentPosition
                break
            }
        } while (--currentPosition >= 0)

        return headerPosition
    }

    /**
     * The divider under a row depends on the row after it. Two selectable rows in a row get an
     * inset divider, and a row before a title gets a full-width one. The last row sees type -1 for
     * the next position and so gets none.
     */
    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {
        val nextType = getItemViewType(position + 1)
        val currentType = getItemViewType(position)

        val currentSelectable = isSelectableType(currentType)
        val nextSelectable = isSelectableType(nextType)
        val nextHeader = isHeaderType(nextType)

        return when {
            currentSelectable && nextSelectable -> DividerDecoration.DividerStyle.LEFT_ICON
            currentSelectable && nextHeader -> DividerDecoration.DividerStyle.FULL
            else -> DividerDecoration.DividerStyle.NONE
        }
    }

    /**
     * Title and empty rows are not selectable, so they never take a divider of their own.
     */
    private fun isSelectableType(type: Int): Boolean {
        return type == TYPE_MAP || type == TYPE_MY_POSITION ||
                type == TYPE_PLACE || type == TYPE_HISTORY || type == TYPE_FAVORITE
    }

    private fun isHeaderType(type: Int): Boolean {
        return type == TYPE_HISTORY_TITLE || type == TYPE_FAVORITE_PLACE_TITLE
    }

    /**
     * Each setter replaces its list and forces a full refresh, which calls getItemCount and so
     * rebuilds itemTypes.
     */
    fun setFavorites(favorites: List<FavoritePlaceVo>?) {
        favoritePlaces = favorites
        notifyDataSetChanged()
    }

    fun setHistory(histories: List<HistoryPlaceVo>?) {
        historyPlaces = histories
        notifyDataSetChanged()
    }

    /**
     * Passing null returns the adapter to the favorites and history layout. Passing an empty list
     * shows a single no-result row.
     */
    fun setPlaces(placeList: List<PlaceVo>?) {
        places = placeList
        notifyDataSetChanged()
    }

    /**
     * The map is rebuilt on every count request, so later type, bind and click lookups reflect the
     * lists as they stood at the last count.
     */
    override fun getItemCount(): Int {
        itemTypes.clear()
        return if (places == null) {
            buildFavoritesAndHistoryItems()
        } else {
            buildPlaceItems()
        }
    }

    /**
     * Positions past the map, or without an entry, report -1, which no row type uses.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < itemTypes.size() &&
            itemTypes.get(position) != null
        ) {
            return itemTypes.get(position).type
        }

        return -1
    }

    /**
     * Dispatches on the holder class chosen in onCreateViewHolder. Title holders of both kinds
     * share bindTitleHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = itemTypes[position]

        when (holder) {
            is EmptyStateViewHolder -> bindEmptyHolder(holder)
            is HistoryViewHolder -> bindHistoryHolder(holder, itemType)
            is FavoritePlaceViewHolder -> bindFavoriteHolder(holder, itemType)
            is BaseViewHolder, is PlaceHistorySimpleViewHolder -> bindTitleHolder(
                holder as BaseViewHolder,
                itemType
            )

            is PlaceViewHolder -> bindPlaceHolder(holder, itemType)
            is ChoiceMapViewHolder -> bindChoiceMapHolder(holder)
            is MyPositionViewHolder -> bindChoiceMyPositionHolder(holder)
        }
    }

    /**
     * Example: two favorites and three history entries give map at 0, my position at 1, the
     * favorites title at 2, favorites at 3 and 4, the history title at 5 and history at 6 to 8,
     * for a count of 9. The favorites title is skipped when there are no favorites, but the
     * history title is always added.
     */
    private fun buildFavoritesAndHistoryItems(): Int {
        var apadterPosition = 0
        itemTypes.append(apadterPosition, PlaceListItem(TYPE_MAP, 0))
        apadterPosition++
        itemTypes.append(apadterPosition, PlaceListItem(TYPE_MY_POSITION, 0))
        apadterPosition++
        // FAVORITES
        if (!favoritePlaces.isNullOrEmpty()) {
            // The true flag on this title makes bindTitleHolder show the favorites heading.
            itemTypes.append(apadterPosition, PlaceListItem(TYPE_FAVORITE_PLACE_TITLE, 0, 0, true))
            apadterPosition++
            favoritePlaces?.forEachIndexed { index, favoritePlaceVo ->
                itemTypes.append(
                    apadterPosition, PlaceListItem(
                        TYPE_FAVORITE, favoritePlaceVo.placeType.value, index,
                        favoritePlaceVo.id != null
                    )
                )
                apadterPosition++
            }
        }

        itemTypes.append(apadterPosition, PlaceListItem(TYPE_HISTORY_TITLE, 0))
        apadterPosition++
        //HISTORY
        if (historyPlaces != null) {
            // Empty history adds one empty-state row. Its text reads as no history, because places
            // is null in this mode.
            if (historyPlaces!!.isEmpty()) {
                itemTypes.append(apadterPosition, PlaceListItem(TYPE_EMPTY, 0))
                apadterPosition++
            } else {
                for (index in 0..historyPlaces!!.lastIndex) {
                    itemTypes.append(apadterPosition, PlaceListItem(TYPE_HISTORY, 0, index))
                    apadterPosition++
                }
            }
        }

        return apadterPosition
    }

    /**
     * Example: place A (identified, type order 1), B and C (no identifier, order 2) and D (no
     * identifier, order 3) give a flagged title at 0, A at 1, a title at 2, B at 3, C at 4, a
     * title at 5 and D at 6, for a count of 7.
     */
    private fun buildPlaceItems(): Int {
        // Records the type orders that already have a title among unidentified places.
        val hasSomeIdentifiedPlace = arrayListOf<Int>()
        var addIdentifiedPlaceTitle = false
        var apadterPosition = 0

        // An empty but non-null list yields a single empty row and no titles.
        if (places != null && places!!.isEmpty()) {
            itemTypes.append(apadterPosition, PlaceListItem(TYPE_EMPTY, 0, 0))
            apadterPosition++
        } else {
            // Only the first identified place opens the flagged title, and later identified places
            // add none. Unidentified places open one title per type order the first time that
            // order appears, so a later place of an already seen order lands under whichever title
            // precedes it.
            places?.forEachIndexed { index, placeVo ->
                if (!addIdentifiedPlaceTitle && placeVo.getIdentifier() != null) {
                    // IDENTIFIEDPLACES
                    itemTypes.append(
                        apadterPosition,
                        PlaceListItem(TYPE_FAVORITE_PLACE_TITLE, placeVo.type.order, 0, true)
                    )
                    apadterPosition++
                    addIdentifiedPlaceTitle = true
                } else if (!hasSomeIdentifiedPlace.contains(placeVo.type.order) && placeVo.getIdentifier() == null) {
                    // RESTPLACES
                    hasSomeIdentifiedPlace.add(placeVo.type.order)
                    itemTypes.append(
                        apadterPosition,
                        PlaceListItem(
                            TYPE_FAVORITE_PLACE_TITLE,
                            placeVo.type.order,
                            0
                        )
                    )
                    apadterPosition++
                }
                // Each place row keeps its index in places and whether that place had an
                // identifier. That second value gates the home and work icons in bindPlaceHolder.
                itemTypes.append(
                    apadterPosition, PlaceListItem(
                        TYPE_PLACE, placeVo.type.value, index,
                        placeVo.getIdentifier() != null
                    )
                )
                apadterPosition++
            }
        }

        return apadterPosition
    }

    /**
     * The fixed rows get static bold text and an icon, with no data lookup.
     */
    private fun bindChoiceMapHolder(holder: ChoiceMapViewHolder) {
        holder.nameText.text = holder.itemView.context.getString(R.string.choose_on_map)
        holder.nameText.setTypeface(null, Typeface.BOLD)
        holder.lineTypeView.setImageResource(R.drawable.ic_map)
    }

    private fun bindChoiceMyPositionHolder(holder: MyPositionViewHolder) {
        holder.nameText.text = holder.itemView.context.getString(R.string.my_location)
        holder.nameText.setTypeface(null, Typeface.BOLD)
        holder.lineTypeView.setImageResource(R.drawable.ic_my_position)
    }

    private fun bindEmptyHolder(holder: EmptyStateViewHolder) {
        // A null places list means the favorites and history layout, so the empty row there speaks
        // of history. Otherwise it reports no search results.
        holder.emptyText.setText(if (places == null) R.string.no_history else R.string.no_result)
    }

    private fun bindFavoriteHolder(
        holder: FavoritePlaceViewHolder,
        item: PlaceListItem
    ) {
        val favoritePlaceVo = favoritePlaces?.get(item.index)
        favoritePlaceVo?.let {
            holder.nameText.text = favoritePlaceVo.getFavoriteLabel(holder.nameText.context)
            // Home and work names get their own icons. Other favorites get an icon by type order:
            // stop place or stop area, then point of interest, else a generic place.
            holder.lineTypeView.setImageResource(
                when (favoritePlaceVo.name) {
                    "com.dalsanex.rtm.place.home" -> {
                        R.drawable.ic_home
                    }

                    "com.dalsanex.rtm.place.work" -> {
                        R.drawable.ic_work
                    }

                    else -> {
                        if (favoritePlaceVo.placeType.order == PlaceVo.Type.STOPPLACE.order ||
                            favoritePlaceVo.placeType.order == PlaceVo.Type.STOPAREA.order
                        ) {
                            R.drawable.ic_stop
                        } else if (favoritePlaceVo.placeType.order == PlaceVo.Type.POINTOFINTEREST.order) {
                            R.drawable.ic_point_of_interest
                        } else {
                            R.drawable.ic_place
                        }
                    }
                }
            )
        }
    }

    /**
     * History rows use the PlaceVo label rules and the same type-order icons as favorites, but
     * never the home or work icons.
     */
    private fun bindHistoryHolder(holder: HistoryViewHolder, item: PlaceListItem) {
        val historyPlaceVo = historyPlaces?.get(item.index)

        historyPlaceVo?.let {
            holder.nameText.text =
                historyPlaceVo.placeVo.getPlaceLabel(holder.nameText.context)

            holder.lineTypeView.setImageResource(
                if (historyPlaceVo.placeVo.type.order == PlaceVo.Type.STOPPLACE.order ||
                    historyPlaceVo.placeVo.type.order == PlaceVo.Type.STOPAREA.order
                ) {
                    R.drawable.ic_stop
                } else if (historyPlaceVo.placeVo.type.order == PlaceVo.Type.POINTOFINTEREST.order) {
                    R.drawable.ic_point_of_interest
                } else {
                    R.drawable.ic_place
                }
            )
        }
    }

    private fun bindPlaceHolder(holder: PlaceViewHolder, item: PlaceListItem) {
        val place = places?.get(item.index)
        place?.let {
            holder.nameText.text = place.getPlaceLabel(holder.nameText.context)
            holder.lineTypeView.setImageResource(
                when {

                    // The home and work icons apply only to rows built from a place with an
                    // identifier. An unidentified place with the same name falls through to the
                    // type-based icon.
                    item.flag && place.name.get() == "com.dalsanex.rtm.place.home" -> {
                        R.drawable.ic_home
                    }

                    item.flag && place.name.get() == "com.dalsanex.rtm.place.work" -> {
                        R.drawable.ic_work
                    }

                    else -> {
                        if (place.type.order == PlaceVo.Type.STOPPLACE.order ||
                            place.type.order == PlaceVo.Type.STOPAREA.order
                        ) {
                            R.drawable.ic_stop
                        } else if (place.type.order == PlaceVo.Type.POINTOFINTEREST.order) {
                            R.drawable.ic_point_of_interest
                        } else {
                            R.drawable.ic_place
                        }
                    }
                }
            )
        }
    }

    /**
     * Branch order matters. The history title is checked first, then any flagged title shows the
     * favorites heading whatever its order. Only unflagged titles are named by their type order.
     */
    private fun bindTitleHolder(holder: BaseViewHolder, item: PlaceListItem) {
        holder.binding.headerText.text = holder.itemView.context
            .getString(when {
                item.type == TYPE_HISTORY_TITLE -> R.string.history_title
                item.flag -> R.string.favorites_title
                item.value == PlaceVo.Type.STOPPLACE.order || item.value == PlaceVo.Type.STOPAREA.order -> R.string.stops_title
                item.value == PlaceVo.Type.POINTOFINTEREST.order -> R.string.points_of_interest_title
                else -> R.string.places_title
            })
    }

    /**
     * View type ids, each one distinct and none equal to -1, which getItemViewType uses for
     * positions without a row.
     */
    companion object {
        const val TYPE_PLACE = 13
        const val TYPE_EMPTY = 7
        const val TYPE_HISTORY = 9
        const val TYPE_MAP = 5
        const val TYPE_FAVORITE = 10
        const val TYPE_HISTORY_TITLE = 8
        const val TYPE_FAVORITE_PLACE_TITLE = 12
        const val TYPE_MY_POSITION = 6
    }

}
