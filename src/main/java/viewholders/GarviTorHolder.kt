package viewholders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailBinding4

/**
 * Exposes one hour cell, seven fixed minute cells and an "every" cell, so the adapter can set
 * their text directly.
 */
class GarviTorHolder(private val binding: DetailBinding4) : RecyclerView.ViewHolder(binding.root) {
    val hour: TextView = binding.tvGarviTorHour
    val minute1: TextView = binding.tvGarviTorMinute1
    val minute2: TextView = binding.tvGarviTorMinute2
    val minute3: TextView = binding.tvGarviTorMinute3
    val minute4: TextView = binding.tvGarviTorMinute4
    val minute5: TextView = binding.tvGarviTorMinute5
    val minute6: TextView = binding.tvGarviTorMinute6
    val minute7: TextView = binding.tvGarviTorMinute7
    val every: TextView = binding.tvGarviTorEvery

    /**
     * The empty companion lets extension members be declared on the class.
     */
    companion object
}
