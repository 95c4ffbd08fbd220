/*
 * Wraps a ProfileCardBinding in a RecyclerView holder and builds one TotemItemView over that same
 * binding for each holder.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.map.ui.TotemItemView
import app.ui.binding.ProfileCardBinding

class BannerHolder(private val binding: ProfileCardBinding): RecyclerView.ViewHolder(binding.root) {

    val presenter: TotemItemView = TotemItemView(binding)

    companion object
}
