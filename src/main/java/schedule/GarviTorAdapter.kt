/*
 * Shows theoretical departure times in a RecyclerView, one row per hour, with a single placeholder
 * row while loading or when the list is empty. showLoading and setSchedules change the loading
 * flag and trigger a full rebind. getItemCount and getItemViewType read that flag and the list to
 * choose between the placeholder and hour rows. onBindViewHolder fills only hour rows, through
 * bindRow, which resets the minute views, colours the background, and shows either each minute or
 * a first, last and average summary.
 */
package schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.binding.DetailBinding4 as ItemGarviTorBinding
import app.ui.binding.SingleTextBinding2 as ItemGarviTorEmptyBinding
import app.ui.binding.CaptionBinding as ItemGarviTorLoadingBinding
import com.dalsanex.rtm.domain.model.garviTor.TheoreticalSchedulesByHourVo
import viewholders.LineHeaderHolder
import viewholders.GarviTorHolder
import viewholders.TrafficItemHolder
import traffic.ui.gone
import traffic.ui.invisible
import traffic.ui.visible

/**
 * Adapter for the theoretical schedules, one row per hour.
 *
 * View types: 1 is an hour row, 2 the empty state, 3 the loading state.
 */
internal class GarviTorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The rows of the list; setSchedules replaces them as a whole, and nothing here edits them in
     * place.
     */
    private var schedules: List<TheoreticalSchedulesByHourVo> = listOf()
    /**
     * When true, the adapter shows only the loading row, whatever the schedules hold.
     */
    private var loading = false

    /**
     * Zero-pads to two digits, so 7 becomes 07 and 45 stays 45.
     */
    private fun Int.formatTime() = "%02d".format(this)

    /**
     * The consecutive differences telescope to last minus first, which is then divided by the gap
     * count with integer division; for 5, 15, 25, 35, 45, 55, 58, 59 that is 54 / 7 = 7. bindRow
     * calls this only for lists of more than seven, so the divisor is never zero.
     */
    private fun averageGap(list: List<Int>) = (1 until list.size).sumOf { list[it] - list[it - 1] } / (list.size - 1)

    private fun bindRow(holder: GarviTorHolder, list: List<Int>, hour: Int, highlighted: Boolean, position: Int) {
        holder.itemView.run {
            // Highlight takes priority over striping; otherwise odd positions get the alternate
            // colour and even ones are transparent. The background is set on every bind because
            // holders are recycled.
            setBackgroundColor(ContextCompat.getColor(context,
                    if (highlighted) R.color.colorHighlight else if (position % 2 == 1) R.color.colorRowAlt else android.R.color.transparent))

            holder.hour.text = context.getString(R.string.theoretical_schedule_hour, hour.formatTime())

            // Hides minute1 to minute6 first, so a recycled holder shows none of a previous hour's
            // times; both branches below set minute7 and every.
            with(holder) {
                minute1.invisible()
                minute2.invisible()
                minute3.invisible()
                minute4.invisible()
                minute5.invisible()
                minute6.invisible()
            }

            // With eight or more departures, only the first and last minutes and the average gap
            // are shown, and minute2 to minute6 stay hidden.
            if (list.size > 7) {
                //We use minute1 and minute7 to indicate first and last scheduled departure time
                //and show the average gap in the every view
                with(holder) {
                    minute1.text = list.first().formatTime()
                    minute1.visible()
                    minute7.visible()
                    minute7.text = list.last().formatTime()
                    every.text = context.getString(R.string.theoretical_schedule_every, averageGap(list))
                    every.visible()
                }
            } else {
                with(holder) {
                    minute7.invisible()
                    every.gone()
                    // Up to seven minutes fill minute1 to minute7 in order; minute7 is hidden just
                    // before, so it shows only when there are exactly seven. every is gone rather
                    // than invisible, so it takes no space.
                    list.forEachIndexed { index, item ->
                        val time = item.formatTime()
                        when (index) {
                            0 -> holder.minute1.run { text = time; visible() }
                            1 -> holder.minute2.run { text = time; visible() }
                            2 -> holder.minute3.run { text = time; visible() }
                            3 -> holder.minute4.run { text = time; visible() }
                            4 -> holder.minute5.run { text = time; visible() }
                            5 -> holder.minute6.run { text = time; visible() }
                            6 -> holder.minute7.run { text = time; visible() }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 2 and 3 map to the empty and loading holders; any other type builds an hour row.
        return when (viewType) {
            2    -> LineHeaderHolder(ItemGarviTorEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            3    -> TrafficItemHolder(ItemGarviTorLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> GarviTorHolder(ItemGarviTorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Replaces the schedules and leaves the loading state.
     *
     * @param ts schedules grouped by hour
     */
    fun setSchedules(ts: List<TheoreticalSchedulesByHourVo>) {
        // Clearing the flag lets the new list replace the loading row, or lets the empty row
        // replace it if the list is empty.
        if (loading) loading = false
        schedules = ts
        notifyDataSetChanged()
    }

    /**
     * Shows a single loading row until schedules are set.
     */
    fun showLoading() {
        // Existing schedules are kept but stay hidden behind the single loading row until
        // setSchedules is called.
        loading = true
        notifyDataSetChanged()
    }

    /**
     * A loading state and an empty list both yield one placeholder row.
     */
    override fun getItemCount() = if (loading || schedules.isEmpty()) 1 else schedules.size
    override fun getItemViewType(position: Int) =
        when {
            // The type ignores position, and loading takes priority over empty, so every row
            // shares one type at a time.
            loading            -> 3
            schedules.isEmpty() -> 2
            else                     -> 1
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only hour rows are bound; the empty and loading holders keep whatever their layouts
        // inflate.
        when (holder) {
            is GarviTorHolder -> schedules[position].run {
                // hour and isHighlighted come from the item at this position, and the position
                // itself drives the striping.
                bindRow(holder, schedules, hour, this.isHighlighted, position)
            }
        }
    }
}
