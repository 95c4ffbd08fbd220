/*
 * Holds a section header row for a RecyclerView and exposes its name text view so calling code can
 * set the title.
 */
package itinerary

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CapsHeaderBinding

open class SectionHeaderViewHolder(
    private val binding: CapsHeaderBinding,
) : RecyclerView.ViewHolder(binding.root) {
    val sectionNameView: TextView = binding.tvSectionName

    companion object
}
