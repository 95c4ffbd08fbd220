/*
 * Holds the views of one departure or arrival row, taken from a CardTextBinding, so the adapter
 * can fill them without looking them up again: three texts, a divider, and the nested card
 * section's step icon, colour bar and name.
 */
package app.itinerary2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardTextBinding

class DepartureArrivalViewHolder(private val binding: CardTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val title: TextView = binding.textOne
    val separator: View = binding.divider
    val stepIcon: ImageView = binding.cardSection.ivStepType
    val stepColor: View = binding.cardSection.vStepColor
    val stepName: TextView = binding.cardSection.tvStepName
    val duration: TextView = binding.textTwo
    val detail: TextView = binding.textThree
}
