/*
 * A second header row on the same shared header layout, which keeps the case override from
 * CapsTextViewHolder.
 */
package app.ui.stationlist

import app.ui.binding.CapsHeaderBinding

class HeaderViewHolder(
    binding: CapsHeaderBinding,
) :
    CapsTextViewHolder(binding) {
    companion object {

    }
}
