/*
 * Shows an editable list of favorites in a RecyclerView and picks one of four row layouts from
 * each item's runtime type; for places, it also checks whether the name is one of two reserved
 * home/work identifiers. The list passed to the constructor is the single backing store: item
 * count, view types, binding and removal all index into it directly. Every holder gets the same
 * two callbacks. One forwards drags to onFavoriteDrag. The other finds the item at the holder's
 * current position and asks for confirmation before deleting it, then tells the caller and redraws
 * every row. As a DividerListener it also reports spacing between consecutive favorite rows.
 */
package app.favorites

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.places.adapter.PlaceLabelResolver
import app.res.ResourceIds
import app.res.ResourceIdsDelta
import app.ui.binding.ImageCardBinding
import app.ui.binding.ImageTextRowBinding
import app.ui.binding.ThumbnailItemBinding
import app.ui.binding.TwoImageBinding
import app.util.parseColorOrDefault
import com.dalsanex.rtm.domain.model.favorite.FavoriteParkingVo
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import traffic.ui.DividerDecoration
import traffic.ui.TrafficHelper
import traffic.ui.hide
import traffic.ui.show
import viewmodel.TrafficViewModel

/**
 * The constructor list is stored by reference, not copied, so moves and removals made here change
 * the caller's list too.
 */
@SuppressLint("NotifyDataSetChanged")
class FavoritesAdapter(
    private val favoritePlaces: ArrayList<FavoriteVo>,
    private val onFavoriteDrag: (RecyclerView.ViewHolder) -> Unit,
    private val onFavoriteRemoveClick: (FavoriteVo) -> Unit,
    private val trafficSingleton: TrafficViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DividerDecoration.DividerListener {

    /**
     * Any item that is not one of the three favorite subtypes gets VIEW_TYPE_DEFAULT.
     * getSectionType leaves that value out of its list, so such rows never get a divider.
     */
    companion object {
        private const val VIEW_TYPE_DEFAULT = -1
        private const val VIEW_TYPE_DRAGGABLE_PLACE = 1
        private const val VIEW_TYPE_HOME_WORK_PLACE = 5
        private const val VIEW_TYPE_FAVORITE_SCHEDULE = 3
        private const val VIEW_TYPE_FAVORITE_PARKING = 6
    }

    /**
     * Set to true on every confirmed removal.
     */
    private var dataChanged = true

    /**
     * Returns the live backing list, so a caller that edits it changes what the adapter shows
     * without any notification.
     */
    fun getItems(): ArrayList<FavoriteVo> = this.favoritePlaces

    /**
     * In every branch, the remove lambda reads bindingAdapterPosition when the click happens, not
     * when the holder is created, because recycled holders move between positions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_DRAGGABLE_PLACE -> {
                DraggableFavoritePlaceViewHolder(
                    binding = ThumbnailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    { onFavoriteDrag(it) },
                    { viewHolder ->
                        val position = viewHolder.bindingAdapterPosition
                        // getOrNull turns RecyclerView.NO_POSITION (-1), or an index past a
                        // shrunken list, into null, so the click is ignored instead of throwing.
                        favoritePlaces.getOrNull(position)?.let { favoriteVo ->
                            confirmRemove(parent.context, position, favoriteVo)
                        }
                    }
                )
            }

            VIEW_TYPE_HOME_WORK_PLACE -> {
                FavoritePlaceViewHolder(
                    binding = TwoImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    { onFavoriteDrag(it) },
                    { viewHolder ->
                        val position = viewHolder.bindingAdapterPosition
                        favoritePlaces.getOrNull(position)?.let { favoriteVo ->
                            confirmRemove(parent.context, position, favoriteVo)
                        }
                    }
                )
            }

            VIEW_TYPE_FAVORITE_SCHEDULE -> {
                ScheduleItemViewHolder(
                    binding = ImageTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    { onFavoriteDrag(it) },
                    { viewHolder ->
                        val position = viewHolder.bindingAdapterPosition
                        favoritePlaces.getOrNull(position)?.let { favoriteVo ->
                            confirmRemove(parent.context, position, favoriteVo)
                        }
                    }
                )
            }

            VIEW_TYPE_FAVORITE_PARKING -> {
                ParkingFavoriteViewHolder(
                    binding = ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    { onFavoriteDrag(it) },
                    { viewHolder ->
                        val position = viewHolder.bindingAdapterPosition
                        favoritePlaces.getOrNull(position)?.let { favoriteVo ->
                            confirmRemove(parent.context, position, favoriteVo)
                        }
                    }
                )
            }

            // Unknown view types fall back to the draggable place item
            else -> {
                DraggableFavoritePlaceViewHolder(
                    binding = ThumbnailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    { onFavoriteDrag(it) },
                    { viewHolder ->
                        val position = viewHolder.bindingAdapterPosition
                        favoritePlaces.getOrNull(position)?.let { favoriteVo ->
                            confirmRemove(parent.context, position, favoriteVo)
                        }
                    }
                )
            }
        }
    }

    override fun getItemCount(): Int = favoritePlaces.size

    /**
     * The checks run top to bottom and the first match wins. An out-of-range position gives a null
     * item and falls to VIEW_TYPE_DEFAULT, and getSectionType relies on this when it asks about
     * the row after the last one.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val favoriteVo = favoritePlaces.getOrNull(position)) {
            is FavoriteParkingVo -> VIEW_TYPE_FAVORITE_PARKING
            is FavoritePlaceVo -> {
                // Only these two exact names get the two-image layout; every other place uses the
                // draggable thumbnail row.
                when (favoriteVo.name) {
                    "com.dalsanex.rtm.place.home", "com.dalsanex.rtm.place.work" -> VIEW_TYPE_HOME_WORK_PLACE
                    else -> VIEW_TYPE_DRAGGABLE_PLACE
                }
            }

            is FavoriteScheduleVo -> VIEW_TYPE_FAVORITE_SCHEDULE
            else -> VIEW_TYPE_DEFAULT
        }
    }

    /**
     * Binding dispatches on the holder's class rather than on the view type. Each helper then
     * casts the item to the subtype that getItemViewType paired with that holder, so the two
     * methods must stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val favoriteVo = favoritePlaces.getOrNull(position)
        if (favoriteVo != null) {
            if (holder is DraggableFavoritePlaceViewHolder) {
                bindDraggablePlaceItem(holder, position)
            } else if (holder is FavoritePlaceViewHolder)  {
                bindHomeWorkItem(holder, position)
            } else if (holder is ScheduleItemViewHolder) {
                bindScheduleItem(holder, position)
            } else if (holder is ParkingFavoriteViewHolder) {
                bindParkingItem(holder, position)
            }
        }
    }

    private fun bindParkingItem(holder: ParkingFavoriteViewHolder, position: Int) {
        val parkingVo = favoritePlaces[position] as FavoriteParkingVo
        holder.titleView.text = parkingVo.parkingName
        // The drag handle shows only when there are at least two favorites. With a size of 1 there
        // is nothing to reorder, so it is hidden. The other draggable rows use the same test.
        if (favoritePlaces.isNotEmpty() && favoritePlaces.size >= 2)
            holder.dragHandle.show()
        else
            holder.dragHandle.hide()
    }

    private fun bindDraggablePlaceItem(holder: DraggableFavoritePlaceViewHolder, position: Int) {
        favoritePlaces.getOrNull(position)?.let { favoriteVo ->
            favoriteVo as FavoritePlaceVo
            holder.nameView.text = PlaceLabelResolver.getFavoriteLabel(favoriteVo, holder.nameView.context)
            // Stop places and points of interest get their own icons; every other place type uses
            // the generic place icon.
            val iconResId = when (favoriteVo.placeType) {
                PlaceVo.Type.STOPPLACE -> ResourceIds.icStopPlace
                PlaceVo.Type.POINTOFINTEREST -> ResourceIds.icPointOfInterest
                else -> ResourceIds.icPlace
            }
            holder.iconView.setImageResource(iconResId)
            if (favoritePlaces.isNotEmpty() && favoritePlaces.size >= 2)
                holder.dragView.show()
            else
                holder.dragView.hide()
        }
    }

    private fun bindScheduleItem(holder: ScheduleItemViewHolder, position: Int) {
        val scheduleVo = favoritePlaces[position] as FavoriteScheduleVo
        // The line's traffic alert is looked up in the shared TrafficViewModel using the item's
        // lineRef.
        TrafficHelper.applyLineAlert(holder.lineTrafficView, scheduleVo.lineRef, trafficSingleton)
        holder.lineView.tvLineName.text = scheduleVo.lineName
        // The item's colour string is parsed and used to tint the line badge background.
        holder.lineView.viewLineColor.background.setTint(parseColorOrDefault(scheduleVo.color))
        holder.lineView.root.show()
        holder.stationNameView.text = scheduleVo.networkPointName
        holder.terminus2View.text = scheduleVo.terminus
        if (favoritePlaces.isNotEmpty() && favoritePlaces.size >= 2) holder.dragView.show() else holder.dragView.hide()
    }

    /**
     * Home/work rows have no drag handle to toggle. Their icon comes from order: 1 and 2 get
     * distinct icons, and any other value gets the generic one.
     */
    private fun bindHomeWorkItem(holder: FavoritePlaceViewHolder, position: Int) {
        favoritePlaces.getOrNull(position)?.let {
            val favoriteVo = it as FavoritePlaceVo
            holder.nameView.text = PlaceLabelResolver.getFavoriteLabel(favoriteVo, holder.itemView.context)
            val iconResId = when (favoriteVo.order) {
                1L -> ResourceIds.icPlaceFirst
                2L -> ResourceIds.icPlaceSecond
                else -> ResourceIds.icPlace
            }
            holder.iconView.setImageResource(iconResId)
        }
    }

    /**
     * The item is inserted at toPosition in the list after it has been removed. Example: moving
     * 0→2 in [A,B,C,D] gives [B,C,D], then [B,C,A,D]. The adapter is not notified here.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        val item = favoritePlaces.removeAt(fromPosition)
        favoritePlaces.add(toPosition, item)
    }

    /**
     * position is the index read when the remove click happened. On confirm, the item is removed
     * from the list before onFavoriteRemoveClick runs, so the caller already sees the list without
     * it, and then every row is rebound. Cancel only dismisses the dialog.
     */
    private fun confirmRemove(context: Context, position: Int, favoriteVo: FavoriteVo) {
        MaterialAlertDialogBuilder(context)
            .setMessage(context.getString(ResourceIdsDelta.favoriteRemoveMessage))
            .setPositiveButton(ResourceIdsDelta.confirm) { _, _ ->
                favoritePlaces.removeAt(position)
                dataChanged = true
                onFavoriteRemoveClick(favoriteVo)
                notifyDataSetChanged()
            }
            .setNegativeButton(ResourceIdsDelta.cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
    }

    /**
     * RIGHT_SPACE is returned only when both this row and the next one are favorite rows. For the
     * last row, with size 3 at position 2, row 3 is out of range and maps to VIEW_TYPE_DEFAULT,
     * which gives NONE.
     */
    override fun getSectionType(position: Int): DividerDecoration.DividerStyle {
        val nextViewType = getItemViewType(position + 1)
        val currentViewType = getItemViewType(position)
        val types = listOf(VIEW_TYPE_FAVORITE_SCHEDULE, VIEW_TYPE_DRAGGABLE_PLACE, VIEW_TYPE_HOME_WORK_PLACE, VIEW_TYPE_FAVORITE_PARKING)
        return if ((types.contains(currentViewType) && types.contains(nextViewType))) {
            DividerDecoration.DividerStyle.RIGHT_SPACE
        } else {
            DividerDecoration.DividerStyle.NONE
        }
    }
}
