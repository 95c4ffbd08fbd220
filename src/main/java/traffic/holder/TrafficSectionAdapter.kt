/*
 * Shows a traffic section as a RecyclerView list: items of type "Alerte" get a title row, all
 * others get a caption row, and an empty list gets a single placeholder row. getItemViewType and
 * getItemCount share the empty check, so the placeholder position never indexes traffics. Clicks
 * from either row holder arrive as a position and are mapped back to the TrafficVo before onClick
 * is called.
 */
package traffic.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CaptionTextBinding
import app.ui.binding.PlaceholderBinding
import app.ui.binding.TitleBinding
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo

class TrafficSectionAdapter(val traffics: List<TrafficVo>, val onClick: (traffic: TrafficVo) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter position equals the list index because real items share the list with no header
     * or other extra rows.
     */
    private val internalClick: (traffic: Int) -> Unit = {
        onClick(traffics[it])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = TitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TrafficTextViewHolder(binding, internalClick)
            }
            2 -> {
                val inflatedView = CaptionTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TrafficAlertViewHolder(inflatedView, internalClick)
            }
            else -> {
                val binding = PlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlaceholderViewHolder(binding)
            }
        }
    }

    /**
     * Placeholder holders fail both checks, so nothing is bound in the empty state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TrafficAlertViewHolder) {
            holder.trafficView.text = traffics[position].title
        }
        if (holder is TrafficTextViewHolder) {
            holder.trafficView.text = traffics[position].title
        }
    }

    override fun getItemCount(): Int {
        // For example, 0 traffics gives a count of 1 (the placeholder), while 3 traffics gives 3.
        return if (traffics.isEmpty()) {
            1
        } else {
            traffics.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            traffics.isEmpty() -> {
                3
            }
            // The match is exact and case-sensitive, so any other spelling gets the caption row,
            // type 2.
            traffics[position].type == "Alerte" -> {
                1
            }
            else -> {
                2
            }
        }
    }
}
