/*
 * Middle station row, using the base holder unchanged.
 */
package ui

import app.ui.binding.GuidedImagesBinding2

open class StationViewHolder(
    binding: GuidedImagesBinding2,
    onClick: (Int) -> Unit
) : BaseStationViewHolder(binding, onClick) {
    companion object
}
