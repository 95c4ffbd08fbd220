/*
 * Holds the views of one line-plan row: panel title for the commercial name, panel divider tinted
 * with the line color, label and value texts for the two termini, and the row divider.
 */
package itinerary.plans

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowBinding

class LinePlanViewHolder(private val binding: ItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
    val lineNameCommercial: TextView = binding.actionBinding.panelTitle
    val lineColor: View = binding.actionBinding.panelDivider
    val lineOrigin: AppCompatTextView = binding.labelText
    val lineDestination: AppCompatTextView = binding.valueText
    val lineSeparator: View = binding.dividerView
}
