/*
 * Wraps a DetailPanelBinding for a RecyclerView and constructs a ZennoToViewHolder over the same
 * binding, which callers reach through presenter.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.map.ui.ZennoToViewHolder
import app.ui.binding.DetailPanelBinding

class SegmentGroupHolder(
    private val binding: DetailPanelBinding
) : RecyclerView.ViewHolder(binding.root) {

    val presenter: ZennoToViewHolder = ZennoToViewHolder(binding)

    companion object
}
