/*
 * Holds one inflated toggle card and exposes its image, switch, title and clickable layout as
 * fields, so the adapter reaches those views without touching the binding.
 */
package permissions.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ToggleCardBinding
import com.dalsanex.rtm.ui.common.widgets.ToggleButton

class PermissionViewHolder(private val binding: ToggleCardBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val imageView: ImageView = binding.imageOne
    val toggleButton: ToggleButton = binding.toggleButton
    val textView: TextView = binding.titleText
    val container: ConstraintLayout = binding.contentLayout
}
