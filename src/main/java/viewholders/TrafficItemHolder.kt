/*
 * Wraps a CaptionBinding as a RecyclerView row built on its root view.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CaptionBinding

class TrafficItemHolder(private val binding: CaptionBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
