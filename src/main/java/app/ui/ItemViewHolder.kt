/*
 * Exposes the menu item row's views under the names MenuAdapter.bindItem uses. Each property reads
 * the binding on every access and does not cache the view.
 */
package app.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileHeaderBinding

class ItemViewHolder(private val binding: ProfileHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val iconView: AppCompatImageView get() = binding.avatarImage
    val labelView: AppCompatTextView get() = binding.nameText
    /**
     * Backed by badgeImage; bindItem shows it for highlighted items.
     */
    val externalLinkView: AppCompatImageView get() = binding.badgeImage
    val separatorView: View get() = binding.divider
    val badgeView: TextView get() = binding.subtitleText
}
