/*
 * Wraps a header row and turns off all-caps on its text view at construction, so titles keep their
 * own casing.
 */
package app.ui.holder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderTextBinding

open class TitleViewHolder(
  private val binding: HeaderTextBinding
) : RecyclerView.ViewHolder(binding.root) {
  companion object {}

  init {
    binding.text.apply {
      isAllCaps = false
    }
  }

  val titleView: TextView = binding.text
}
