/*
 * Holds a blank row's binding and exposes its empty-text view so the row can be filled.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BlankItemBinding

class EmptyViewHolder(
  private val binding: BlankItemBinding
) : RecyclerView.ViewHolder(binding.root) {
  val emptyTextView = binding.emptyText

  companion object {}
}
