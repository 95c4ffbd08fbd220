package app.place.holder

import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentInputBinding

/**
 * The row where the user types a custom place name; each change goes to onCustomNameChange.
 */
class PlaceEditViewHolder(
    binding: ContentInputBinding,
    onCustomNameChange: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val nameView: EditText = binding.input
    val iconView: ImageView = binding.firstImage

    init {
        nameView.doAfterTextChanged { onCustomNameChange(it?.toString().orEmpty()) }
    }
}
