package app.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileHeaderBinding

/**
 * Menu entry row. On each bind the adapter sets label style, separator, link icon and badge.
 */
class ItemViewHolder(private val binding: ProfileHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val iconView: AppCompatImageView get() = binding.itemIcon
    val labelView: AppCompatTextView get() = binding.itemLabel
    val externalLinkView: AppCompatImageView get() = binding.itemExternalLink
    val separatorView: View get() = binding.separator
    val badgeView: TextView get() = binding.trickBadge
}
