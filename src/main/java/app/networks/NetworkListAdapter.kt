/*
 * Shows a reorderable list of networks. setNetworks replaces the backing list and redraws every
 * row, moveNetwork reorders that list in place and reports the new order through onOrderChanged,
 * and each row is a NetworkViewHolder whose drag handle passes its holder to onNetworkDrag.
 * Divider styles are given per position, and the last row gets none.
 */
package app.networks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.transit.Network
import app.ui.binding.ThreeTextRowBinding
import traffic.ui.DividerDecoration.DividerListener
import traffic.ui.DividerDecoration.DividerStyle

class NetworkListAdapter(
    private val onOrderChanged: (ArrayList<Network>) -> Unit,
    private val onNetworkDrag: (RecyclerView.ViewHolder) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DividerListener {

    private val networks = ArrayList<Network>()

    /**
     * Names are lowercased and listed in the current display order; a null name stays null.
     */
    fun getNetworkNames(): List<String?> = networks.map {
        it.name?.lowercase()
    }

    /**
     * Removes the item, then reinserts it at toPosition. For example, moving 0 to 2 in [A,B,C]
     * gives [B,C,A]. The callback receives the backing list itself, not a copy.
     */
    fun moveNetwork(fromPosition: Int, toPosition: Int) {
        networks.removeAt(fromPosition).also {
            networks.add(toPosition, it)
        }
        onOrderChanged.invoke(networks)
    }

    override fun getSectionType(position: Int): DividerStyle {
        // Every row except the last gets a divider. With 3 networks, positions 0 and 1 get
        // SCHEDULE_MANAGER and position 2 gets NONE.
        return if (position < networks.size - 1) DividerStyle.SCHEDULE_MANAGER else DividerStyle.NONE
    }

    override fun getItemCount(): Int = networks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        val binding =
            ThreeTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder's drag lambda forwards to onNetworkDrag.
        return NetworkViewHolder(binding) { onNetworkDrag(it) }
    }

    fun setNetworks(networkList: List<Network>) {
        this.networks.clear()
        networks.addAll(networkList)
        // A full refresh is used because the whole list has been replaced.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates NetworkViewHolder.
        val networkItemViewHolder = holder as NetworkViewHolder
        val network = networks[position]

        networkItemViewHolder.bind(network)
    }
}
