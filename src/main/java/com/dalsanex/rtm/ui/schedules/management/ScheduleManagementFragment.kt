/*
 * Lists the networks that the presenter sends and lets the user drag them into a new order by
 * their handle. Each move updates the adapter's list and animates the row. When the adapter
 * reports that the order changed, the fragment saves the adapter's network names as a JSON array
 * under "scheduleOrder". The touch helper exists as soon as the fragment does, but it is attached
 * only in onViewCreated, after the adapter it calls has been built.
 */
package com.dalsanex.rtm.ui.schedules.management

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.networks.NetworkListAdapter
import app.transit.Network
import app.ui.binding.ToolbarListBinding
import com.google.gson.GsonBuilder
import networks.NetworksContract
import networks.NetworksView
import traffic.ui.DividerDecoration
import traffic.ui.LocationFragment

/**
 * Reorders the networks (operators) of the schedules home by drag. The order is kept as the
 * "scheduleOrder" list of lowercased names that HomeScheduleFragment sorts its tabs by.
 */
class ScheduleManagementFragment : LocationFragment(), NetworksView {

    override lateinit var presenter: NetworksContract

    lateinit var sharedPreferences: SharedPreferences

    private lateinit var binding: ToolbarListBinding

    private val gson = GsonBuilder().create()

    private lateinit var adapter: NetworkListAdapter

    /**
     * Only up and down drags are allowed, and the swipe flags are 0, so swiping never moves a row
     * and onSwiped does nothing.
     */
    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // The list is reordered before notifyItemMoved, so rows rebound during the animation
            // read the new order; for example, dragging row 3 onto row 2 calls moveNetwork(3, 2).
            // Returning true tells ItemTouchHelper that the move happened.
            adapter.moveNetwork(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            adapter.notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        // Rows move only from their drag handle.
        override fun isLongPressDragEnabled(): Boolean = false
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withSetupNavigation(binding.toolbar)
        // The callbacks read adapter and touchHelper when they run, not when they are built.
        // apply() stores the preference asynchronously.
        adapter = NetworkListAdapter(
            onOrderChanged = { sharedPreferences.edit().putString("scheduleOrder", gson.toJson(adapter.getNetworkNames())).apply() },
            onNetworkDrag = { touchHelper.startDrag(it) }
        )
        with(binding.listView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ScheduleManagementFragment.adapter
            addItemDecoration(DividerDecoration(context))
        }
        touchHelper.attachToRecyclerView(binding.listView)
        presenter.start()
    }

    override fun showNetworks(networks: List<Network>) {
        adapter.setNetworks(networks)
    }
}
