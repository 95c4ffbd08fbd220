/*
 * Header row on the shared header layout; it inherits CapsTextViewHolder's rule that header text
 * is not forced to all caps.
 */
package app.ui.stationlist

import app.ui.binding.CapsHeaderBinding

class CapsHeaderViewHolder(
    binding: CapsHeaderBinding,
) :
    CapsTextViewHolder(binding) {
    companion object {

    }
}
