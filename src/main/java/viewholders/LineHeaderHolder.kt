/*
 * Wraps a SingleTextBinding2 as a RecyclerView row built on its root view.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding2

class LineHeaderHolder(private val binding: SingleTextBinding2) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
