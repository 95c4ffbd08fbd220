/*
 * Builds the rows of a RecyclerView of favourite places: a home slot, a work slot, one row for
 * each other favourite, and an optional add-more slot. setFavoritePlaces replaces the stored
 * places and marks the row list dirty. getItemCount then rebuilds favoritePlaceRows, which maps
 * each position to a view type and a value, and getItemViewType and onBindViewHolder read that
 * list. Slot rows bind an icon and a label and report a FavoritePlaceType when tapped. Place rows
 * bind the stored place and report it when tapped, and both holder kinds share one row layout and
 * the same margin helper.
 */
package favoriteplaces

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.places.adapter.getFavoriteLabel
import app.res.R
import app.ui.binding.ThumbnailRowBinding
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo.FavoritePlaceType
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo

/**
 * The two callbacks are the adapter's only outputs: the first receives a tapped stored place, and
 * the second receives the type of the empty slot that was tapped.
 */
class FavoritePlaceAdapter(
    private val onFavoritePlaceClickListener: (FavoritePlaceVo) -> Unit,
    private val onAddFavoriteClickListener: (FavoritePlaceVo.FavoritePlaceType) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row kinds: a row of type 1 is a placeholder slot whose value is a FavoritePlaceType ordinal,
     * and a row of type 2 is a stored place whose value is an index into favoritePlaces.
     */
    companion object {
        private const val VIEW_TYPE_PLACE_TYPE = 1
        private const val VIEW_TYPE_FAVORITE_PLACE = 2
    }

    /**
     * Holds the stored places in the order passed to setFavoritePlaces. Row values of view type 2
     * index into this list, so the list must not change without the rows being rebuilt.
     */
    private var favoritePlaces = ArrayList<FavoritePlaceVo>()
    /**
     * Caches one entry per adapter position and is rebuilt by getItemCount only while dirty is
     * set.
     */
    private var favoritePlaceRows = ArrayList<FavoritePlaceRow>()
    /**
     * Looked up again on every read; it is null when no stored name maps to HOME.
     */
    private val homePlace
        get() = favoritePlaces.find {
            FavoritePlaceType.getFavoritePlaceTypeFromName(it.name) == FavoritePlaceType.HOME
        }
    private val workPlace
        get() = favoritePlaces.find {
            FavoritePlaceType.getFavoritePlaceTypeFromName(it.name) == FavoritePlaceType.WORK
        }

    /**
     * Yields 0, 1 or 2: one for a home entry and one for a work entry, each found through
     * getFavoritePlaceTypeFromName.
     */
    private val extraFavoritePlaceCount get() = (if (homePlace != null) 1 else 0) + (if (workPlace != null) 1 else 0)

    /**
     * True once at least 13 stored places remain after home and work are taken out. For example,
     * 15 places that include home and work give 13, so this is true. getItemCount adds the OTHER
     * slot only while this is false.
     */
    private val canAddOther get() = (favoritePlaces.size - extraFavoritePlaceCount) >= 13

    /**
     * Starts true so the first getItemCount builds rows even before any setFavoritePlaces call,
     * which gives three rows: the HOME, WORK and OTHER slots.
     */
    private var dirty = true

    /**
     * Both branches inflate the same ThumbnailRowBinding, and only the holder class differs, which
     * decides the bind path in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = ThumbnailRowBinding.inflate(inflater, parent, false)
        return if (viewType == VIEW_TYPE_FAVORITE_PLACE) {
            FavoritePlaceItemViewHolder(binding)
        } else {
            FavoritePlaceSlotViewHolder(binding)
        }
    }

    /**
     * Copies the caller's items into the existing list instead of keeping the caller's list, so
     * later changes to that list reach the adapter only through another call.
     */
    fun setFavoritePlaces(favoritePlaces: List<FavoritePlaceVo>) {
        this.favoritePlaces.clear()
        this.favoritePlaces.addAll(favoritePlaces)
        // dirty must be set before notifyDataSetChanged so that the RecyclerView's next
        // getItemCount rebuilds the rows from the new places.
        dirty = true
        notifyDataSetChanged()
    }

    /**
     * Also rebuilds the row layout lazily. getItemViewType and onBindViewHolder index
     * favoritePlaceRows directly, so they depend on this having run after the last
     * setFavoritePlaces.
     */
    override fun getItemCount(): Int {
        if (dirty) {
            favoritePlaceRows.clear()
            val homePlace = homePlace
            val workPlace = workPlace
            // Rows 0 and 1 start as the empty HOME and WORK slots so that a stored home or work
            // place can replace them in place.
            favoritePlaceRows.add(
                FavoritePlaceRow(VIEW_TYPE_PLACE_TYPE, FavoritePlaceType.HOME.ordinal)
            )
            favoritePlaceRows.add(
                FavoritePlaceRow(VIEW_TYPE_PLACE_TYPE, FavoritePlaceType.WORK.ordinal)
            )

            // Trace for places [A, home, B, work]: rows start as [slot HOME, slot WORK]. A appends
            // item 0, home replaces row 0 with item 1, B appends item 2, and work replaces row 1
            // with item 3, giving [item 1, item 3, item 0, item 2]. A second home entry would
            // replace row 0 again, so the last one wins.
            favoritePlaces.forEachIndexed { index, favoritePlaceVo ->
                when (favoritePlaceVo.name) {
                    "com.dalsanex.rtm.place.home" -> {
                        favoritePlaceRows.removeAt(0)
                        favoritePlaceRows.add(
                            0,
                            FavoritePlaceRow(VIEW_TYPE_FAVORITE_PLACE, index)
                        )

                    }
                    "com.dalsanex.rtm.place.work" -> {
                        favoritePlaceRows.removeAt(1)
                        favoritePlaceRows.add(
                            1,
                            FavoritePlaceRow(VIEW_TYPE_FAVORITE_PLACE, index)
                        )

                    }
                    else -> {
                        favoritePlaceRows.add(FavoritePlaceRow(VIEW_TYPE_FAVORITE_PLACE, index))
                    }
                }
            }
            // The OTHER slot is appended last, so it follows every stored place.
            if (!canAddOther) {
                favoritePlaceRows.add(
                    FavoritePlaceRow(VIEW_TYPE_PLACE_TYPE, FavoritePlaceType.OTHER.ordinal)
                )
            }
            dirty = false
        }
        return favoritePlaceRows.size
    }


    override fun getItemViewType(position: Int): Int {
        return favoritePlaceRows[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = favoritePlaceRows[position]
        // Dispatches on the holder class, not on row.viewType; onCreateViewHolder keeps the two in
        // step.
        if (holder is FavoritePlaceSlotViewHolder) {
            holder.bindPlaceTypeRow(row) { placeType ->
                onAddFavoriteClickListener(placeType)
            }
        } else if (holder is FavoritePlaceItemViewHolder) {
            // Here row.value is a list index, valid only while favoritePlaces is unchanged since
            // the rows were built.
            val favoritePlace = favoritePlaces[row.value]
            holder.bindFavoritePlace(favoritePlace) {
                onFavoritePlaceClickListener.invoke(favoritePlace)
            }
        }
    }

    private fun FavoritePlaceSlotViewHolder.bindPlaceTypeRow(
        row: FavoritePlaceRow,
        listener: (FavoritePlaceType) -> Unit
    ) {
        // row.value holds a FavoritePlaceType ordinal; a value matching none of the three branches
        // leaves the holder's previous content.
        when (row.value) {
            FavoritePlaceType.HOME.ordinal -> {
                // Only the HOME slot gets its margin on the right side; WORK and OTHER get it on
                // the left, as applyStartMargin sets it.
                applyStartMargin(true, getPlaceName())
                setupPlaceTypeHolder(
                    R.string.shortcut_home,
                    R.color.add_favorite_tint,
                    R.drawable.ic_home_pin,
                    FavoritePlaceType.HOME,
                    listener
                )
            }
            FavoritePlaceType.WORK.ordinal -> {
                applyStartMargin(false, getPlaceName())
                setupPlaceTypeHolder(
                    R.string.shortcut_work,
                    R.color.add_favorite_tint,
                    R.drawable.ic_work,
                    FavoritePlaceType.WORK,
                    listener
                )
            }
            FavoritePlaceType.OTHER.ordinal -> {
                applyStartMargin(false, getPlaceName())
                setupPlaceTypeHolder(
                    R.string.add_more_favorite_place,
                    R.color.add_favorite_tint,
                    R.drawable.essentials_ic_plus_black,
                    FavoritePlaceType.OTHER,
                    listener
                )
            }
        }
    }

    private fun FavoritePlaceSlotViewHolder.setupPlaceTypeHolder(
        @StringRes labelRes: Int,
        @ColorRes tintColorRes: Int,
        @DrawableRes iconRes: Int,
        type: FavoritePlaceType,
        listener: (FavoritePlaceType) -> Unit
    ) {
        // The click listener is set again on every bind because holders are recycled between
        // positions.
        itemView.setOnClickListener { listener.invoke(type) }
        getPlaceName().setText(labelRes)
        getPlaceIcon().setImageResource(iconRes)
        DrawableCompat.setTint(getPlaceIcon().drawable, ContextCompat.getColor(getPlaceIcon().context, tintColorRes))
    }

    private fun FavoritePlaceItemViewHolder.bindFavoritePlace(
        favoritePlace: FavoritePlaceVo,
        onClick: () -> Unit
    ) {
        // The name checks come first, so a home or work entry gets its own icon whatever its
        // placeType. Other entries fall back by placeType, ending with the plus icon.
        val iconRes = when {
            FavoritePlaceType.getFavoritePlaceTypeFromName(favoritePlace.name) == FavoritePlaceType.HOME -> R.drawable.ic_home_pin
            FavoritePlaceType.getFavoritePlaceTypeFromName(favoritePlace.name) == FavoritePlaceType.WORK -> R.drawable.ic_work
            favoritePlace.placeType == PlaceVo.Type.STOPPLACE -> R.drawable.place_item_location
            favoritePlace.placeType == PlaceVo.Type.POINTOFINTEREST -> R.drawable.ic_favorite_place
            else -> R.drawable.essentials_ic_plus_black
        }

        // A stored home place gets the right-side margin, matching the HOME slot it replaces in
        // row 0.
        applyStartMargin(
            FavoritePlaceType.getFavoritePlaceTypeFromName(favoritePlace.name) == FavoritePlaceType.HOME,
            getPlaceName()
        )

        getPlaceName().text = favoritePlace.getFavoriteLabel(getPlaceName().context)
        getPlaceName().setTextColor(ContextCompat.getColor(itemView.context, R.color.favorite_place_color))
        getPlaceIcon().setImageResource(iconRes)
        DrawableCompat.setTint(getPlaceIcon().drawable, ContextCompat.getColor(itemView.context, R.color.favorite_place_color))
        itemView.setOnClickListener { onClick.invoke() }
    }

    /**
     * Converts 10 scaled pixels to pixels; for example, a scaledDensity of 2.0 gives 20 px. It
     * puts the margin on the right when start is true and on the left when false, zeroes the other
     * sides and forces a wrap-content width. The existing layout params are changed in place.
     */
    private fun applyStartMargin(start: Boolean, view: View) {
        val margin = (10 * view.context.resources.displayMetrics.scaledDensity).toInt()
        val param = view.layoutParams as MarginLayoutParams
        when (start) {
            true -> param.setMargins(
                0,
                0,
                margin,
                0
            )

            false -> param.setMargins(
                margin,
                0,
                0,
                0
            )
        }
        param.width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

}
