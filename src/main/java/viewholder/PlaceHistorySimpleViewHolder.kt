/*
 * Row holder that uses BaseViewHolder's caps header layout and adds nothing to it.
 */
package viewholder

import app.ui.binding.CapsHeaderBinding

class PlaceHistorySimpleViewHolder(binding: CapsHeaderBinding) :
    BaseViewHolder(binding) {

    companion object
}
