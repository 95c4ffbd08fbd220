/*
 * Holds the title view of a section header row. It handles no clicks, and its viewType is matched
 * against the adapter's ordinal.
 */
package ui.pricelist

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CapsHeaderBinding

import ui.pricelist.PriceListAdapter.Companion.ViewType.ITEM_TYPE_SECTION

class SectionViewHolder(
    private val binding: CapsHeaderBinding
): RecyclerView.ViewHolder(binding.root) {

    val titleView: TextView = binding.tvSectionName

    companion object {
        val viewType = ITEM_TYPE_SECTION
    }

}
