/*
 * Holds the single text view of a section header, used both for list rows and for the sticky
 * header.
 */
package itinerary.plans

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextItemBinding

class SectionViewHolder(private val binding: TextItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val sectionName: AppCompatTextView = binding.text
}
