/*
 * Holds the views of one station row, reports clicks as the row's adapter position and tints
 * dividers and background with an accent color.
 */
package app.escalator3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds2
import traffic.ui.ColorUtils

open class EscalatorViewHolder(
    view: View,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(view) {
    /**
     * Views fetched with !! must exist in every row layout or construction throws; the two
     * dividers may be absent and are then skipped when tinting.
     */
    val titleView: TextView = itemView.findViewById(ViewIds2.titleView)!!
    private val topDivider: View? = itemView.findViewById(ViewIds2.topDivider)
    private val bottomDivider: View? = itemView.findViewById(ViewIds2.bottomDivider)
    private val backgroundView: ImageView = itemView.findViewById(ViewIds2.backgroundView)!!

    val elevatorIcon: ImageView = itemView.findViewById(ViewIds2.elevatorIcon)!!
    val escalatorIcon: ImageView = itemView.findViewById(ViewIds2.escalatorIcon)!!
    val escalatorCount: TextView = itemView.findViewById(ViewIds2.escalatorCount)!!
    val elevatorCount: TextView = itemView.findViewById(ViewIds2.elevatorCount)!!
    val wheelchairIcon: ImageView = itemView.findViewById(ViewIds2.wheelchairIcon)!!
    val alertIcon: ImageView = itemView.findViewById(ViewIds2.alertIcon)!!

    init {
        // The listener sits on the whole row and passes only its position, leaving the adapter to
        // map that to a station.
        view.setOnClickListener { dispatchClick(onClick, this, it) }
    }

    private fun dispatchClick(
        onClick: (Int) -> Unit,
        holder: EscalatorViewHolder,
        view: View
    ) {
        onClick(holder.adapterPosition)
    }

    fun setAccentColor(color: Int) {
        topDivider?.setBackgroundColor(color)
        bottomDivider?.setBackgroundColor(color)

        // mutate() gives this view its own drawable state, so the tint filter does not spread to
        // other views using the same background resource.
        val drawable = backgroundView.background.mutate()
        drawable.colorFilter = ColorUtils.tintFilter(color)
        backgroundView.background = drawable
    }
}
