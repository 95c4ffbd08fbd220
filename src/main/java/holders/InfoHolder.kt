/*
 * Wraps a DetailBinding in a RecyclerView holder and creates one BlaBlaRideItemView on the same
 * binding when the holder is built.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.map.ui.BlaBlaRideItemView
import app.ui.binding.DetailBinding

class InfoHolder(private val binding: DetailBinding): RecyclerView.ViewHolder(binding.root) {

    val presenter: BlaBlaRideItemView = BlaBlaRideItemView(binding)

    companion object
}
