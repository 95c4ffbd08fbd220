/*
 * Shows traffic cards in a RecyclerView from the adapter's own copy of a list. Tapping a card's
 * title opens its details and then removes the card. The dismiss image only removes it. Each
 * removal refreshes the whole list and calls onEmptyList once the last card is gone.
 */
package traffic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo

class TrafficAdapter(
    private val onEmptyList: () -> Unit,
    startTrafficDetails: (TrafficVo) -> Unit
) :
    RecyclerView.Adapter<TrafficAdapter.TrafficViewHolder>() {

    private val traffics = ArrayList<TrafficVo>()

    /**
     * Built once and shared by every holder; opening details also dismisses the card.
     */
    private val trafficClickHandler = { traffic: TrafficVo ->
        startTrafficDetails(traffic)
        removeTraffic(traffic)
    }

    override fun onBindViewHolder(holder: TrafficViewHolder, position: Int) {
        val traffic = traffics[position]
        holder.bind(
            traffic,
            trafficClickHandler,
            { removeTraffic(it) }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrafficViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the item view itself.
        val view = CardItemBinding.inflate(inflater, parent, false)
        return TrafficViewHolder(view)
    }

    fun setTraffics(list: List<TrafficVo>?) {
        traffics.clear()
        // A null list clears the cards without calling onEmptyList.
        traffics.addAll(list ?: arrayListOf())
        notifyDataSetChanged()
    }

    //region Utils

    override fun getItemCount(): Int {
        return traffics.size
    }

    private fun removeTraffic(traffic: TrafficVo) {
        traffics.indexOf(traffic)
        // Removes the first element equal to the argument; if none matches, the list is unchanged
        // but the view is still refreshed.
        traffics.remove(traffic)

        notifyDataSetChanged()

        //notify if the list is empty
        if (traffics.isEmpty()) {
            // Runs on every removal that leaves the list empty, including the one reached through
            // a title click.
            onEmptyList()
        }
    }
    //endregion

    class TrafficViewHolder(
        private val binding: CardItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listeners are set again on each bind, so a recycled holder acts on the traffic it
         * was last bound to.
         */
        fun bind(
            traffic: TrafficVo,
            startTraffic: (TrafficVo) -> Unit,
            closeTraffic: (TrafficVo) -> Unit
        ) {
            //set traffic title
            binding.titleText.text = traffic.title

            //add click to start the details
            binding.titleText.setOnClickListener {
                startTrafficClick(startTraffic, traffic, it)
            }

            //add click to dismiss
            binding.secondImage.setOnClickListener {
                closeTrafficClick(closeTraffic, traffic, it)
            }
        }

        private fun startTrafficClick(
            startTraffic: (TrafficVo) -> Unit,
            traffic: TrafficVo,
            view: View
        ) {
            startTraffic(traffic)
        }

        private fun closeTrafficClick(
            closeTraffic: (TrafficVo) -> Unit,
            traffic: TrafficVo,
            view: View
        ) {
            closeTraffic(traffic)
        }
    }
}
