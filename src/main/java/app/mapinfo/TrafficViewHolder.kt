/*
 * Holds a traffic row's binding and exposes its single text view as label.
 */
package app.mapinfo

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding3

class TrafficViewHolder(private val binding: SingleTextBinding3) :
    RecyclerView.ViewHolder(binding.root) {
    val label: TextView = binding.text
}
