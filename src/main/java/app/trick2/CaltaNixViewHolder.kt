/*
 * Holds the photo item binding that CaltaNixAdapter fills.
 */
package app.trick2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPhotoBinding

class CaltaNixViewHolder(
    val binding: ItemPhotoBinding,
) : RecyclerView.ViewHolder(binding.root)
