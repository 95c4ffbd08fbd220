/*
 * Wraps one inflated thumbnail row for a saved place and hands its label text view and left image
 * to the adapter, which fills them on each bind.
 */
package favoriteplaces

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ThumbnailRowBinding

class FavoritePlaceItemViewHolder(private val binding: ThumbnailRowBinding):RecyclerView.ViewHolder(binding.rootView){

    private val placeName = binding.labelText
    private val placeIcon = binding.leftImage

    fun getPlaceIcon():ImageView{
        return placeIcon
    }

    fun getPlaceName():TextView{
        return placeName
    }

    companion object {

    }
}
