/*
 * Wraps a RecyclerListBinding for a RecyclerView and builds a ParkingItemView over it, passing
 * true as the second constructor argument.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.map.ui.ParkingItemView
import app.ui.binding.RecyclerListBinding

class MapHolder(private val binding: RecyclerListBinding): RecyclerView.ViewHolder(binding.root) {

    val presenter: ParkingItemView = ParkingItemView(binding, true)

    companion object
}
