/*
 * Holds the icon, name and divider views of one global-plan row, taken from its binding so
 * PlanListAdapter can fill them on bind.
 */
package itinerary.plans

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextBinding2

class GlobalPlanViewHolder(private val binding: IconTextBinding2) : RecyclerView.ViewHolder(binding.root) {
    val planIcon: AppCompatImageView = binding.iconView
    val planName: AppCompatTextView = binding.textView
    val planSeparator: View = binding.divider
}
