/*
 * Holds a section header row. All-caps rendering on the name view is switched off, so labels show
 * exactly as the adapter sets them.
 */
package app.lines.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CapsHeaderBinding

class SectionHeaderViewHolder(
    private val binding: CapsHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    val sectionNameView = binding.tvSectionName

    init {
        sectionNameView.isAllCaps = false
    }

    companion object
}
