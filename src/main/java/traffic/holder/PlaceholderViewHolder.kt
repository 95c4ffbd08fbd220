/*
 * Row holder with no bound data, used for an empty traffic section.
 */
package traffic.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlaceholderBinding

class PlaceholderViewHolder(private val binding: PlaceholderBinding) :
    RecyclerView.ViewHolder(binding.root)
