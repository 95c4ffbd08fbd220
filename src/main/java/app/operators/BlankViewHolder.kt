/*
 * Holds an empty grid cell that only fills a slot; nothing is bound to it.
 */
package app.operators

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RootOnlyBinding

class BlankViewHolder(binding: RootOnlyBinding) : RecyclerView.ViewHolder(binding.root)
