/*
 * Exposes a FilterGridBinding publicly so the adapter can fill its views directly.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FilterGridBinding

class SimpleBindingHolder(val binding: FilterGridBinding) :
        RecyclerView.ViewHolder(binding.root) {

    companion object
}
