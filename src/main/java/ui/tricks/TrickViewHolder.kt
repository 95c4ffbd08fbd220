/*
 * Holds one inflated CardItemBinding row and exposes its image, title text and separator views so
 * that TrickAdapter can fill them directly during binding.
 */
package ui.tricks

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding

class TrickViewHolder(private val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val icon: AppCompatImageView = binding.firstImage
    val name: AppCompatTextView = binding.titleText
    val separator: View = binding.separator

}
