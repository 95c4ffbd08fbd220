/*
 * Feeds a RecyclerView with a favorites header at position 0, an add-favorite row at position 1,
 * then either one empty-state row or one row per history place. History is stored in historyItems
 * through updateHistory, while favorites go to a nested FavoritePlacesAdapter shown inside the
 * header. Binding the header hands its label view back to the adapter so updateFavorites can
 * toggle it, and row clicks go to the constructor callbacks.
 */
package app.itinerary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.places.adapter.PlaceLabelResolver
import app.res.ResourceIds
import traffic.ui.ViewUtils
import app.ui.binding.BottomSheetBinding
import app.ui.binding.ListSectionBinding
import app.ui.binding.SingleTextBinding
import app.ui.binding.SingleTitleBinding
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo
import favoriteplaces.FavoritePlaceSpacingDecoration
import favoriteplaces.FavoritePlacesAdapter
import traffic.ui.DividerDecoration
import traffic.ui.hide
import traffic.ui.show
import traffic.ui.underline

class ItineraryAdapter(
    private val onHistoryPlaceClickListener: (HistoryPlaceVo) -> Unit,
    private val onFavoritePlaceClickListener: (FavoritePlaceVo) -> Unit,
    private val onAddFavoriteClickListener: (FavoritePlaceVo.FavoritePlaceType) -> Unit,
    private val onAddFavoritePlaceClickListener: (PlaceVo) -> Unit,
    private val onManageFavoriteClickListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DividerDecoration.DividerListener {

    private val favoritesAdapter = FavoritePlacesAdapter(
        onFavoritePlaceClickListener = onFavoritePlaceClickListener,
        onAddFavoriteClickListener = onAddFavoriteClickListener
    )

    private val historyItems = mutableListOf<HistoryPlaceVo>()
    /**
     * Set when the header is bound and null before that, so an earlier updateFavorites call
     * changes the list but not the label's visibility.
     */
    private var manageFavoritesView: TextView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewUtils.ITI_TYPE_ITINERARY -> {
                val binding = ListSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItineraryHeaderViewHolder(binding)
            }
            ViewUtils.ITI_TYPE_ADD_FAVORITE -> {
                val binding = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AddFavoriteViewHolder(binding)
            }
            ViewUtils.ITI_TYPE_EMPTY -> {
                val binding = SingleTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyViewHolder(binding)
            }
            else -> {
                val binding = BottomSheetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HistoryPlaceViewHolder(binding)
            }
        }
    }

    /**
     * History rows follow the two fixed rows, so position 2 maps to index 0; positions 0 and 1, or
     * any past the end, give null.
     */
    fun getHistoryPlace(position: Int): HistoryPlaceVo? =
        historyItems.getOrNull(position - 2)

    /**
     * Only the nested adapter receives the list; the outer list is not notified.
     */
    fun updateFavorites(list: List<FavoritePlaceVo>) {
        if (list.isEmpty()) {
            manageFavoritesView?.hide()
        } else {
            manageFavoritesView?.show()
        }
        favoritesAdapter.setFavoritePlaces(list)
    }

    fun updateHistory(list: List<HistoryPlaceVo>) {
        historyItems.clear()
        historyItems.addAll(list)
        // A full refresh is needed because both the row count and the row types depend on whether
        // history is empty.
        notifyDataSetChanged()
    }

    /**
     * With history present, position 2 gets LEFT_ICON when position 3 is a history row, while
     * position 0 gets NONE because position 1 is always the add-favorite row.
     */
    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {
        val nextItem = getItemViewType(position + 1)
        val currentItem = getItemViewType(position)
        return if ((currentItem == ViewUtils.ITI_TYPE_HISTORY || currentItem == ViewUtils.ITI_TYPE_ITINERARY) && nextItem == ViewUtils.ITI_TYPE_HISTORY) {
            DividerDecoration.DividerStyle.LEFT_ICON
        } else DividerDecoration.DividerStyle.NONE
    }

    /**
     * Empty history still gives three rows so the empty-state row shows; four history places give
     * 4 + 2 = 6 rows.
     */
    override fun getItemCount(): Int = if (historyItems.isEmpty()) 3 else historyItems.size + 2

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> ViewUtils.ITI_TYPE_ITINERARY
            position == 1 -> ViewUtils.ITI_TYPE_ADD_FAVORITE
            historyItems.isEmpty() -> ViewUtils.ITI_TYPE_EMPTY
            else -> ViewUtils.ITI_TYPE_HISTORY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItineraryHeaderViewHolder -> holder.bindItineraryHeader()
            is HistoryPlaceViewHolder -> holder.bindHistoryItem(getHistoryPlace(position))
        }
    }

    /**
     * A null vo sets nothing, so the holder keeps whatever it showed before. The icon is picked by
     * comparing type order values: stop places get icStopPlace, points of interest get
     * icPointOfInterest, and anything else gets icPlace.
     */
    private fun HistoryPlaceViewHolder.bindHistoryItem(vo: HistoryPlaceVo?) {
        vo?.let {
            with(nameView) {
                text = PlaceLabelResolver.getPlaceLabel(vo.placeVo, context)
            }
            lineTypeView.setImageResource(
                when (vo.placeVo.type.order) {
                    PlaceVo.Type.STOPPLACE.order -> ResourceIds.icStopPlace
                    PlaceVo.Type.POINTOFINTEREST.order -> ResourceIds.icPointOfInterest
                    else -> ResourceIds.icPlace
                }
            )
            // The star follows isFavorite; tapping it passes only the PlaceVo, while tapping the
            // row passes the whole history entry.
            favoriteButton.setImageResource(
                when (vo.placeVo.type) {
                    else -> if (vo.isFavorite) ResourceIds.icFavorite else ResourceIds.icNotFavorite
                }
            )
            favoriteButton.setOnClickListener { onAddFavoritePlaceClickListener(vo.placeVo) }
            itemView.setOnClickListener { onHistoryPlaceClickListener(vo) }
        }
    }

    /**
     * Stores the label for updateFavorites, attaches the shared favorites adapter and turns off
     * nested scrolling on the inner list.
     */
    private fun ItineraryHeaderViewHolder.bindItineraryHeader() {
        manageFavoritesLabel.underline()
        manageFavoritesLabel.setOnClickListener { onManageFavoriteClickListener.invoke() }
        this@ItineraryAdapter.manageFavoritesView = manageFavoritesView
        favoritesRecyclerView.setNestedScrollingEnabled(false)
        favoritesRecyclerView.adapter = favoritesAdapter
        // Rebinding reuses the same inner RecyclerView, so this check keeps spacing decorations
        // from stacking up.
        if (favoritesRecyclerView.itemDecorationCount == 0) {
            favoritesRecyclerView.addItemDecoration(FavoritePlaceSpacingDecoration())
        }
        // The empty listener makes the header absorb taps without acting on them.
        itemView.setOnClickListener { }
    }

    inner class ItineraryHeaderViewHolder(
        private val binding: ListSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Both fields refer to headerText, so hiding manageFavoritesView for an empty favorites
         * list also hides the clickable label.
         */
        val manageFavoritesView: TextView = binding.headerText
        val manageFavoritesLabel: TextView = binding.headerText
        val favoritesRecyclerView: RecyclerView = binding.itemList
    }

    inner class HistoryPlaceViewHolder(
        private val binding: BottomSheetBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.counterText
        val lineTypeView: ImageView = binding.includedPanel.icon
        val favoriteButton: ImageButton = binding.actionButton
    }

    inner class AddFavoriteViewHolder(
        private val binding: SingleTextBinding
    ) : RecyclerView.ViewHolder(binding.rootView)

    inner class EmptyViewHolder(
        private val binding: SingleTitleBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
