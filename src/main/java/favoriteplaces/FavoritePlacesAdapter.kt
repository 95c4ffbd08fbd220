/*
 * Turns a list of favorite places into RecyclerView rows of two kinds: add slots, which call back
 * with a FavoritePlaceType, and place rows, which call back with the FavoritePlaceVo.
 * setFavoritePlaces replaces the list and raises dataChanged, and the next getItemCount rebuilds
 * rows. getItemViewType and onBindViewHolder then read rows by position, so rows is current only
 * after a count call. A row's value is a FavoritePlaceType ordinal for slots and an index into
 * favoritePlaces for places. Positions 0 and 1 always hold home and work, either as slots or as
 * the saved places.
 */
package favoriteplaces

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import app.R

import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo.FavoritePlaceType
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo

import app.ui.binding.ThumbnailRowBinding

import app.places.adapter.PlaceLabelResolver

class FavoritePlacesAdapter(
    private val onFavoritePlaceClickListener: (place: FavoritePlaceVo) -> Unit,
    private val onAddFavoriteClickListener: (type: FavoritePlaceVo.FavoritePlaceType) -> Unit
  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    private const val VIEW_TYPE_ADD = 1
    private const val VIEW_TYPE_PLACE = 1 shl 1

    /**
     * Home labels size to their text and get a 20-unit end margin, while every other label gets a
     * fixed 80-unit width and no end margin. Both branches rewrite the margin and the width, so a
     * recycled view coming from the other case is reset.
     */
    private fun applyPlaceWidth(isHome: Boolean, target: View) {
      val layoutParams = target.layoutParams as MarginLayoutParams
      layoutParams.setMargins(
        0,
        0,
        if (isHome) toPx(20, target.context) else 0,
        0
      )
      layoutParams.apply {
        width = if (isHome) WRAP_CONTENT else toPx(80, target.context)
      }
    }

    /**
     * Uses scaledDensity, so the result follows the font scale. With scaledDensity 3.0, toPx(80)
     * gives 240, and any fractional part is dropped.
     */
    private fun toPx(value: Int, context: Context) =
      (context.resources.displayMetrics.scaledDensity * value).toInt()
  }

  /**
   * Starts true so the first getItemCount builds rows even before any places are set.
   */
  private var dataChanged = true
  private val rows = ArrayList<FavoritePlaceRow>()
  private val favoritePlaces = ArrayList<FavoritePlaceVo>()

  /**
   * Gives 0, 1 or 2: one for the first place resolving to HOME and one for the first resolving to
   * WORK, however many such places the list holds.
   */
  private fun getFixedPlaceCount() =
    sequence<FavoritePlaceVo> {
      findHomePlace()?.let {
        yield(it)
      }
      findWorkPlace()?.let {
        yield(it)
      }
    }.count()

  private fun findHomePlace() = favoritePlaces.find {
    FavoritePlaceType.getFavoritePlaceTypeFromName(it.name) == FavoritePlaceType.HOME
  }

  private fun findWorkPlace() = favoritePlaces.find {
    FavoritePlaceType.getFavoritePlaceTypeFromName(it.name) == FavoritePlaceType.WORK
  }

  private fun bindSlotView(
    holder: FavoritePlaceSlotViewHolder,
    row: FavoritePlaceRow
  ) {

    // Sets the image before tinting because setTint acts on the drawable the image view holds at
    // that moment.
    fun addItemView(
      @StringRes typeText: Int,
      @ColorRes iconTint: Int,
      @DrawableRes typeIcon: Int,
      favoritePlaceType: FavoritePlaceType
    ) {
      holder.itemView.setOnClickListener { onAddFavoriteClickListener(favoritePlaceType) }
      holder.getPlaceName().setText(typeText)
      holder.getPlaceIcon().setImageResource(typeIcon)
      DrawableCompat.setTint(
        holder.getPlaceIcon().drawable,
        ContextCompat.getColor(holder.getPlaceIcon().context, iconTint)
      )
    }

    // Here row.value is a type ordinal; a value matching none of the three branches leaves the
    // holder unbound.
    when (row.value) {
      FavoritePlaceType.HOME.ordinal -> {
        applyPlaceWidth(true, holder.getPlaceName())
        addItemView(
          R.string.favorite_popup_add_favorite_address,
          R.color.colorAccent,
          R.drawable.ic_favorite_hem,
          FavoritePlaceType.HOME
        )
      }
      FavoritePlaceType.WORK.ordinal -> {
        applyPlaceWidth(false, holder.getPlaceName())
        addItemView(
          R.string.favorite_popup_add_work_address,
          R.color.colorAccent,
          R.drawable.ic_favorite_briefcase,
          FavoritePlaceType.WORK
        )
      }
      FavoritePlaceType.OTHER.ordinal -> {
        applyPlaceWidth(false, holder.getPlaceName())
        addItemView(
          R.string.favorite_popup_add_other_address,
          R.color.colorAccent,
          R.drawable.ic_favorite_plus,
          FavoritePlaceType.OTHER
        )
      }
    }
  }

  private fun bindPlaceItem(
    holder: FavoritePlaceItemViewHolder,
    favoritePlace: FavoritePlaceVo
  ) {

    // The name-derived WORK and HOME types take priority over placeType; a place with neither and
    // no POI or stop-place type falls back to the plus icon.
    val favoriteIcon =
      when {
        FavoritePlaceType.getFavoritePlaceTypeFromName(favoritePlace.name) == FavoritePlaceType.WORK -> {
          R.drawable.ic_favorite_briefcase
        }
        FavoritePlaceType.getFavoritePlaceTypeFromName(favoritePlace.name) == FavoritePlaceType.HOME -> {
          R.drawable.ic_favorite_hem
        }
        favoritePlace.placeType == PlaceVo.Type.POINTOFINTEREST -> {
          R.drawable.ic_point_of_interest
        }
        favoritePlace.placeType == PlaceVo.Type.STOPPLACE -> {
          R.drawable.ic_stop_place
        }
        else -> {
          R.drawable.ic_favorite_plus
        }
      }
    applyPlaceWidth(
      FavoritePlaceType.getFavoritePlaceTypeFromName(favoritePlace.name) == FavoritePlaceType.HOME,
      holder.getPlaceName()
    )
    // Text colour and icon tint are set on every bind, so a reused holder keeps no styling from an
    // earlier row.
    holder.getPlaceName().let {
      it.text = PlaceLabelResolver.getFavoriteLabel(favoritePlace, it.context)
      it.setTextColor(
        ContextCompat.getColor(
          holder.itemView.context,
          R.color.colorText
        )
      )
    }
    holder.getPlaceIcon().setImageResource(favoriteIcon)
    DrawableCompat.setTint(
      holder.getPlaceIcon().drawable,
      ContextCompat.getColor(
        holder.itemView.context,
        R.color.colorText
      )
    )
    holder.itemView.setOnClickListener { onFavoritePlaceClickListener(favoritePlace) }
  }

  // True once the places other than home and work reach the limit
  private fun canAddMorePlaces() =
    favoritePlaces.size - getFixedPlaceCount() >= 13

  /**
   * Only VIEW_TYPE_PLACE gets an item holder; every other type, VIEW_TYPE_ADD included, gets a
   * slot holder.
   */
  override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder =
    ThumbnailRowBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
      .let {
        if (i == VIEW_TYPE_PLACE) {
          FavoritePlaceItemViewHolder(it)
        } else FavoritePlaceSlotViewHolder(it)
      }



  /**
   * Copies the elements into the adapter's own list, so later changes to the caller's list are not
   * seen until this is called again.
   */
  fun setFavoritePlaces(favoritePlaces: List<FavoritePlaceVo>) {
    this.favoritePlaces.clear()
    this.favoritePlaces.addAll(favoritePlaces)
    dataChanged = true
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    // Rows are rebuilt only on the first count after a change. With no places the result is the
    // home slot, the work slot and the add-other slot, 3 rows.
    if(dataChanged){
      rows.clear()
      findHomePlace()
      findWorkPlace()
      // Home and work slots come first; saved home or work places take their slot
      rows.add(FavoritePlaceRow(VIEW_TYPE_ADD, FavoritePlaceType.HOME.ordinal))
      rows.add(FavoritePlaceRow(VIEW_TYPE_ADD, FavoritePlaceType.WORK.ordinal))

      // Replacing at fixed indices keeps home and work on top wherever they sit in the list. For
      // places [A, work, B, home] the rows end as home(3), work(1), A(0), B(2), then the add-other
      // slot. A later place with the same name replaces the earlier one's row.
      favoritePlaces.forEachIndexed{i, place ->
        if(place.name == "com.dalsanex.rtm.place.work"){
          rows.removeAt(1)
          rows.add(1, FavoritePlaceRow(VIEW_TYPE_PLACE, i))
        }else if (place.name == "com.dalsanex.rtm.place.home") {
          rows.removeAt(0)
          rows.add(0, FavoritePlaceRow(VIEW_TYPE_PLACE, i))
        } else{
          rows.add(FavoritePlaceRow(VIEW_TYPE_PLACE, i))
        }
      }
      // canAddMorePlaces turns true at 13 or more places beyond the counted home and work, so the
      // add-other slot appears only below that: 12 others plus home and work still add it, and 13
      // do not.
      if(!canAddMorePlaces()){
        rows.add(FavoritePlaceRow(VIEW_TYPE_ADD, FavoritePlaceType.OTHER.ordinal))
      }
      dataChanged = false
    }
    return rows.size
  }

  /**
   * Reads rows as last built by getItemCount.
   */
  override fun getItemViewType(i: Int): Int = rows[i].viewType

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
    val row = rows[i]

    if (holder is FavoritePlaceSlotViewHolder) {
      bindSlotView(holder, row)
    } else if (holder is FavoritePlaceItemViewHolder) {
      // For place rows, value is the index into favoritePlaces recorded when rows were built.
      val place = favoritePlaces[row.value]
      bindPlaceItem(holder, place)
    }
  }
}
