/*
 * Holds the section header's title view, which MenuAdapter fills both for list rows and for the
 * sticky header.
 */
package app.ui

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearTextBinding

class HeaderViewHolder(private val binding: LinearTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val titleView: AppCompatTextView get() = binding.textView
}
