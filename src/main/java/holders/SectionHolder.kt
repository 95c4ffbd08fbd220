/*
 * Exposes a CapsHeaderBinding as a RecyclerView holder; the header title resource id lives in the
 * companion, shared by every instance.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdsAlpha
import app.ui.binding.CapsHeaderBinding

class SectionHolder(val binding: CapsHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val titleResId = ResourceIdsAlpha.sectionHeader
    }
}
