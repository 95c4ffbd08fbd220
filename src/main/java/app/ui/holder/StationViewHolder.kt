package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardBinding

open class StationViewHolder(
  private val binding: CardBinding,
  onLineClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), StationRow {
  override val name = binding.titleText
  override val traffic = binding.subtitleText

  companion object {}

  init {
    // The position is read on each click rather than once at construction.
    itemView.setOnClickListener {
      this.dispatchLineClick(onLineClick)
    }
  }

  private fun dispatchLineClick(onLineClick: (Int) -> Unit) {
    onLineClick(bindingAdapterPosition)
  }
}
