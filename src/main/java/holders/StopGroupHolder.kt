/*
 * Wraps a DetailHeaderBinding3 for a RecyclerView, creating a DravetorViewHolder on that binding
 * that callers use through presenter.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.map.ui.DravetorViewHolder
import app.ui.binding.DetailHeaderBinding3

class StopGroupHolder(
        private val binding: DetailHeaderBinding3
) : RecyclerView.ViewHolder(binding.root) {

    val presenter: DravetorViewHolder = DravetorViewHolder(binding)

    companion object
}
