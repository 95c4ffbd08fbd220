/*
 * Holds the title text view for a traffic row of type "Alerte" and passes each tap, as the
 * holder's current adapter position, to the callback.
 */
package traffic.holder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleBinding

class TrafficTextViewHolder(private val binding: TitleBinding, onClickInt: (position: Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    val trafficView: TextView = binding.title

    init {
        trafficView.setOnClickListener {
            onClickInt(bindingAdapterPosition)
        }
    }
}
