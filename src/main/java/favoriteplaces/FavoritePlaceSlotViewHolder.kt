/*
 * Wraps a thumbnail row used as an empty add slot: the adapter sets its label, icon and click
 * action, while the centre and right images are styled once through ViewUtils when the holder is
 * built.
 */
package favoriteplaces

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ThumbnailRowBinding

import traffic.ui.ViewUtils

class FavoritePlaceSlotViewHolder(private val binding: ThumbnailRowBinding):RecyclerView.ViewHolder(binding.rootView){

    private val placeName = binding.labelText
    private val placeIcon = binding.leftImage
    private val addButton = binding.centerImage
    private val addStrokeButton = binding.rightImage


    /**
     * Runs once per holder instance, so later rebinds by the adapter do not repeat this icon
     * setup.
     */
    init{
        ViewUtils.setUpIcon(addButton)
        ViewUtils.setUpIcon(addStrokeButton)
    }

    fun getPlaceIcon():ImageView{
        return placeIcon
    }

    fun getPlaceName():TextView{
        return placeName
    }

    companion object {
        /**
         * Values are ADD = 1, PLACE = 1 shl 1 = 2 and MORE = 2 + 1 = 3, the same ADD and PLACE
         * numbers the adapter uses.
         */
        private const val VIEW_TYPE_ADD = 1
        private const val VIEW_TYPE_PLACE = 1 shl 1
        private const val VIEW_TYPE_MORE = (1 shl 1) + 1
    }
}
