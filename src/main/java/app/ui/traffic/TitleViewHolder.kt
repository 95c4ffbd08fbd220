/*
 * Row on a placeholder layout that keeps a private reference to its title view.
 */
package app.ui.traffic

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlaceholderBinding

class TitleViewHolder(private val binding: PlaceholderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {

    }
    private val titleText = binding.tvTitle
}
