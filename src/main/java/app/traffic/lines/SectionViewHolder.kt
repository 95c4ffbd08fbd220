/*
 * Holds a section header row and exposes the title text view from the inflated header binding.
 */
package app.traffic.lines

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CapsHeaderBinding

open class SectionViewHolder(private val binding: CapsHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val sectionNameView: TextView = binding.tvSectionName

    companion object
}
