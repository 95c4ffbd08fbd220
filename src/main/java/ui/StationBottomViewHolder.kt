/*
 * Builds a bottom station row. Its views come from a freshly inflated GuidedImagesBinding2, while
 * the passed binding only supplies the context and layout parent.
 */
package ui

import android.view.LayoutInflater
import app.ui.binding.GuidedImagesBinding
import app.ui.binding.GuidedImagesBinding2

class StationBottomViewHolder(
    binding: GuidedImagesBinding,
    onClick: (Int) -> Unit,
    bindingParent: GuidedImagesBinding2 = GuidedImagesBinding2.inflate(
        LayoutInflater.from(binding.root.context),
        binding.root,
        false
    )
) : BaseStationViewHolder(
    bindingParent,
    onClick
) {
    companion object
}
