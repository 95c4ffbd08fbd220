/*
 * Holds a content row binding for a RecyclerView and keeps a shared default icon resource id in
 * its companion.
 */
package itinerary

import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdsAlpha
import app.ui.binding.ContentBinding

internal open class ContentViewHolder(
    private val binding: ContentBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val defaultIconRes = ResourceIdsAlpha.defaultIcon
    }
}
