/*
 * Holds the text views of one grid row, taken from a DetailBinding4. Each field renames a binding
 * view, for example minute1 reads subtitleText, and every reads footerText.
 */
package viewholders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailBinding4

class GarviTorHolder(private val binding: DetailBinding4) : RecyclerView.ViewHolder(binding.root) {
    /**
     * hour and the seven minute fields map in order onto the binding's first eight text views.
     */
    val hour: TextView = binding.titleText
    val minute1: TextView = binding.subtitleText
    val minute2: TextView = binding.dateText
    val minute3: TextView = binding.authorText
    val minute4: TextView = binding.summaryText
    val minute5: TextView = binding.ratingText
    val minute6: TextView = binding.priceText
    val minute7: TextView = binding.statusText
    val every: TextView = binding.footerText

    companion object
}
