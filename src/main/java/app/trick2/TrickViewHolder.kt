/*
 * Holds the article binding that TrickAdapter fills.
 */
package app.trick2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScrollArticleBinding

class TrickViewHolder(
    val binding: ScrollArticleBinding,
) : RecyclerView.ViewHolder(binding.root)
