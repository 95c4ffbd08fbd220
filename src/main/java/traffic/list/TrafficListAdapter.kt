/*
 * Lists traffic messages in a RecyclerView, styling each row red for major alerts and yellow
 * otherwise, with a right arrow on every row. The adapter keeps its own copy of the items, and
 * setTraffics replaces that copy. TrafficViewHolder reports row taps as positions, and
 * internalClick looks each one up in that copy before calling onTrafficClick.
 */
package traffic.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import app.ui.binding.ConstraintMessageBinding
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import ui.TrafficViewHolder

class TrafficListAdapter(val onTrafficClick: (traffic: TrafficVo) -> Unit) :
    RecyclerView.Adapter<TrafficViewHolder>() {

    /**
     * The adapter copies the elements into its own list, so later changes to the caller's list do
     * not show until setTraffics is called again.
     */
    private val traffics = arrayListOf<TrafficVo>()

    private val internalClick: (traffic: Int) -> Unit = {
        onTrafficClick(traffics[it])
    }

    override fun onBindViewHolder(holder: TrafficViewHolder, position: Int) {
        val traffic = traffics[position]

        holder.trafficText.text = traffic.title
        // isMajorAlert picks both the background and the left icon; the right arrow is the same
        // for all rows.
        holder.trafficText.setBackgroundResource(if (traffic.isMajorAlert) R.drawable.selector_rect_red else R.drawable.selector_rect_yellow)
        holder.trafficText.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                holder.trafficText.context,
                if (traffic.isMajorAlert) R.drawable.ic_round_warning_red else R.drawable.ic_warning_light
            ),
            null,
            ContextCompat.getDrawable(holder.trafficText.context, R.drawable.ic_arrow_right_blue),
            null
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrafficViewHolder {
        val inflatedView = ConstraintMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return TrafficViewHolder(inflatedView, internalClick)
    }

    override fun getItemCount(): Int {
        return traffics.size
    }

    fun setTraffics(traffics: List<TrafficVo>?) {
        this.traffics.clear()
        // A null argument empties the list instead of keeping the old items.
        this.traffics.addAll(traffics ?: arrayListOf())

        // Every row is redrawn, because the old and new lists are not compared.
        notifyDataSetChanged()
    }
}
