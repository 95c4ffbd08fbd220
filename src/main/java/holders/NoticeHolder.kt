/*
 * Wraps an ItemCardBinding for a RecyclerView and creates one SellerItemView on that binding,
 * exposed as presenter.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.map.ui.SellerItemView
import app.ui.binding.ItemCardBinding

class NoticeHolder(private val binding: ItemCardBinding): RecyclerView.ViewHolder(binding.root) {

    val presenter: SellerItemView = SellerItemView(binding)

    companion object
}
