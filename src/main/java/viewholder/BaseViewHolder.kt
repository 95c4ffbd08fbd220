/*
 * Base row holder whose item view is the root of a caps header binding.
 */
package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CapsHeaderBinding

open class BaseViewHolder(val binding: CapsHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
