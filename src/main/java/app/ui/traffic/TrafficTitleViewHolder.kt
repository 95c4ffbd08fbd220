/*
 * Text-only title row that exposes its text view. The title color resource id sits in the
 * companion object, so all instances share one value.
 */
package app.ui.traffic

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextOnlyBinding
import app.res.ResourceIdsAlpha

class TrafficTitleViewHolder(private val binding: TextOnlyBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        val titleColor = ResourceIdsAlpha.trafficTitle
    }
    val titleView = binding.textView
}
