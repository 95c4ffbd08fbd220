/*
 * Row holder that shows a label and an image from an included header. Tapping anywhere on the row
 * runs the given callback, which receives no adapter position.
 */
package viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncludedHeaderBinding

open class ChoiceMapViewHolder(
    private val binding: IncludedHeaderBinding,
    onChoiceMapClickInt: (() -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    val nameText: TextView = binding.text
    val lineTypeView: ImageView = binding.header.image

    init {
        itemView.setOnClickListener {
            onChoiceMapClickInt()
        }
    }

    companion object
}
