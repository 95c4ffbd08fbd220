/*
 * Holds the section-header view inside a RecyclerView, exposing the title TextView taken from the
 * bound header layout.
 */
package app.escalator2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CapsHeaderBinding

internal class SectionViewHolder(private val binding: CapsHeaderBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

    val sectionName: TextView = binding.tvSectionName

    companion object
}
