/*
 * Exposes a TextOverlayBinding as a RecyclerView holder with no logic of its own.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextOverlayBinding

class SpacerHolder(val binding: TextOverlayBinding): RecyclerView.ViewHolder(binding.root) {

    companion object
}
