/*
 * Holds the footer row's text view, which MenuAdapter.bindFooter fills with the formatted version
 * and a click handler.
 */
package app.ui

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextItemBinding2

class FooterViewHolder(private val binding: TextItemBinding2) :
    RecyclerView.ViewHolder(binding.root) {
    val versionView: AppCompatTextView get() = binding.textView
}
