/*
 * Holds one parking zone row's views, read once from the inflated ProfileItemBinding; field names
 * differ from the binding names they wrap, for example title is the binding's timeText and
 * capacityText its avatarInitialText.
 */
package parking.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileItemBinding

  class ParkingViewHolder(private val binding: ProfileItemBinding ) : RecyclerView.ViewHolder(binding.root)   {
    val typeIcon: ImageView = binding.profileIcon
    val separator: View = binding.divider
    val title: TextView = binding.timeText
    val liveIcon: AppCompatImageView = binding.avatarImage
    val liveText: TextView = binding.avatarText
    val capacityText: TextView = binding.avatarInitialText
}
