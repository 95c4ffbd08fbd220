/*
 * View holder for a section header row, exposing the text view that shows the section name.
 */
package app.place.holder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CapsHeaderBinding

open class SectionViewHolder(
    private val binding: CapsHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    val sectionNameView: TextView = binding.sectionName

    companion object
}
