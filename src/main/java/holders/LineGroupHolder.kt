/*
 * Holds a DetailItemBinding's root for a RecyclerView and creates a TordaLioViewHolder over that
 * binding at construction, which callers reach through presenter.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.map.ui.TordaLioViewHolder
import app.ui.binding.DetailItemBinding

class LineGroupHolder(
        private val binding: DetailItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val presenter: TordaLioViewHolder = TordaLioViewHolder(binding)

    companion object
}
