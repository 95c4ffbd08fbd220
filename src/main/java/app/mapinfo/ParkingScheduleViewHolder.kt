/*
 * Holds a schedule row's binding and exposes its title as the day label and its subtitle as the
 * schedule text.
 */
package app.mapinfo

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleRowBinding

class ParkingScheduleViewHolder(private val binding: TitleRowBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val dayView: AppCompatTextView = binding.titleText
    val schedulesView: AppCompatTextView = binding.subtitleText
}
