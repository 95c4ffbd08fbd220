/*
 * Holds one station row of a line diagram: name label, wheelchair icon, two divider segments and a
 * station circle, all taken from one GuidedImagesBinding2. A click anywhere on the row reports the
 * adapter position to the callback, and setLineColor tints the dividers and circle.
 */
package ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GuidedImagesBinding2
import traffic.ui.ColorUtils

open class BaseStationViewHolder(
    private val binding: GuidedImagesBinding2,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val stationNameView: TextView = binding.label
    private val topLineView: View = binding.dividerTop
    private val bottomLineView: View = binding.dividerBottom
    private val stationCircleView: ImageView = binding.imageFirst

    val pmrView: ImageView = binding.imageSecond


    init {
        binding.root.setOnClickListener {
            onClick(adapterPosition)
        }
    }

    fun setLineColor(color: Int) {
        topLineView.setBackgroundColor(color)
        bottomLineView.setBackgroundColor(color)

        // mutate() gives this view its own drawable state, so the colour filter does not spread to
        // other rows sharing that background.
        val drawable: Drawable = stationCircleView.background.mutate()
        drawable.colorFilter = ColorUtils.createColorFilter(color)
        stationCircleView.background = drawable
    }
}
