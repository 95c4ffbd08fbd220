/*
 * Holds an ImageTextBinding2 privately as a RecyclerView holder and adds no binding logic.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding2

class TitleHolder(
        private val binding: ImageTextBinding2
) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
