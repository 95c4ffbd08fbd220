/*
 * Holds one line panel, exposing its title and divider views for binding, and reports each tap as
 * its adapter position to the callback.
 */
package app.lines2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PanelBinding

internal class LineViewHolder(private val binding: PanelBinding, onClickInt: (Int) -> (Unit)) : RecyclerView.ViewHolder(binding.root) {

    val lineNameView: TextView = binding.panelTitle
    val lineColorView: View = binding.panelDivider

    init {
        itemView.setOnClickListener {
            onClickInt(adapterPosition)
        }
    }

    companion object
}
