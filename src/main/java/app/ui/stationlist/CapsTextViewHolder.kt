/*
 * Base holder for header rows that share one header layout and show their text in its given case.
 */
package app.ui.stationlist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CapsHeaderBinding

open class CapsTextViewHolder(
    val binding: CapsHeaderBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        // Turns off any all-caps setting from the layout, so the text appears exactly as the
        // adapter sets it.
        binding.headerText.isAllCaps = false
    }
    companion object {

    }
}
