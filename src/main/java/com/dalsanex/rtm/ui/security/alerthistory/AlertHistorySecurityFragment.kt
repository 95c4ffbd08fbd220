/*
 * Shows the stored alert history as a list where each row can be swiped to delete, plus a button
 * that clears everything, each guarded by a confirmation dialog. The presenter owns the data: the
 * fragment asks it for alerts through presenter.showAlerts, and it delivers them back through
 * showAlerts here. Every dialog outcome and every alert change event asks for that refresh again,
 * so the list is rebuilt from presenter data rather than edited in place. Analytics events are
 * tracked before each delete dialog opens.
 */
package com.dalsanex.rtm.ui.security.alerthistory

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AlertHistorySecurityBinding
import com.veldalia.warymexternlib.AlertSummary
import com.veldalia.warymexternlib.AlertSummaryChangeType
import app.alert2.AlertHistoryAdapter
import app.alert2.AlertHistoryContract
import app.res.ColorRes
import app.res.ResourceIds
import res.StringIds
import swipe.SwipeCallback
import androidx.navigation.fragment.NavHostFragment
import traffic.ui.LocationFragment
import traffic.ui.ViewUtils

class AlertHistorySecurityFragment: LocationFragment(), AlertHistoryView {

    /**
     * Whatever the adapter passes to this callback goes straight to presenter.deleteAlert, with no
     * confirmation dialog, unlike the swipe path below.
     */
    private val adapter: AlertHistoryAdapter = AlertHistoryAdapter {
        presenter.deleteAlert(it)
    }

    private lateinit var binding: AlertHistorySecurityBinding

    /**
     * Must be assigned before onViewCreated runs and before the adapter callback fires, or the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: AlertHistoryContract

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AlertHistorySecurityBinding.inflate(inflater, container, false)
        applyToolbar(binding.toolbar)

        // With no attached context the let yields null, so the toolbar gets no navigation icon at
        // all.
        binding.toolbar.setNavigationIcon(
            context?.let {
                ViewUtils.getTintedDrawable(
                    it,
                    ResourceIds.navigationIcon,
                    ColorRes.navigationIconTint
                )
            }
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.alertList.adapter = adapter

        // Runs only after the adapter is attached, so any alerts delivered through showAlerts land
        // in a list that is already wired.
        presenter.startListening()

        // Bound to the view's lifecycle, so it leaves with this fragment's view; the isAdded
        // check keeps it from acting once the fragment is detached.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded)
                NavHostFragment.findNavController(this@AlertHistorySecurityFragment).navigateUp()
        }

        val swipeListener = object : SwipeCallback.Listener {

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder?,
                target: RecyclerView.ViewHolder?
            ): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
                // A null holder is ignored, and nothing is tracked or shown.
                viewHolder?.let { holder ->
                    val pos = holder.adapterPosition

                    AnalyticsManager.getInstance().track(
                        TrackingEvent.CustomEvent(
                            category = "RTM Alerte",
                            action = "alerte_historique_supprimer",
                            label = "Swipe"
                        )
                    )
                    // The swipe itself deletes nothing. It opens the confirmation dialog for that
                    // row's alertId, and the dialog's outcome triggers the refresh that rebuilds
                    // the list.
                    adapter.alerts[pos].let {
                        showDeleteAlertDialog(alertId = it.alertId)
                    }
                }
            }
        }

        val swipeCallback = SwipeCallback(
            requireContext(),
            ColorRes.swipeBackground,
            ResourceIds.deleteIcon,
            0,
            4,
            swipeListener
        )

        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(binding.alertList)

        binding.clearAllButton.setOnClickListener { onClearAllClicked(it) }
    }

    private fun showDeleteAlertDialog(
        alertId: Long
    ) {
        // Tapping a button also dismisses the dialog, which fires the dismiss listener, so OK and
        // cancel each cause two showAlerts requests. Back or an outside tap causes only the
        // listener's one.
        AlertDialog.Builder(requireContext())
            .setMessage(
                requireContext().getString(StringIds.confirmDeleteAlert)
            )
            .setPositiveButton(android.R.string.ok) { _, _ ->
                presenter.deleteAlert(alertId)
                presenter.showAlerts()
            }
            .setNegativeButton(requireContext().getString(StringIds.cancel)) { _, _ ->

                presenter.showAlerts()
            }
            .setOnDismissListener {
                presenter.showAlerts()
            }
            .show()
    }

    /**
     * All three views are driven by one flag. For an empty list only emptyView shows and the
     * clear-all button is hidden, and for one or more alerts the reverse holds.
     */
    override fun showAlerts(alerts: List<AlertSummary>) {
        adapter.alerts = alerts

        binding.apply {
            val hasAlerts = alerts.isNotEmpty()
            emptyView.visibility = if (hasAlerts) View.GONE else View.VISIBLE
            alertList.visibility = if (hasAlerts) View.VISIBLE else View.GONE
            clearAllButton.visibility = if (hasAlerts) View.VISIBLE else View.GONE
        }
    }

    override fun alertSummaryListChanged(
        alertSummary: AlertSummary,
        alertSummaryChangeType: AlertSummaryChangeType
    ) {
        // Every change type, whatever alert it concerns, leads to a full refresh instead of a
        // per-item update.
        super.alertSummaryListChanged(alertSummary, alertSummaryChangeType)
        presenter.showAlerts()
    }

    private fun onClearAllClicked(view: View) {
        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent(
                category = "RTM Alerte",
                label = "alerte_historique_tout supprimer"
            )
        )
        showClearAllDialog()
    }

    private fun showClearAllDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(
                requireContext().getString(StringIds.confirmClearAlertHistory)
            )
            .setPositiveButton(android.R.string.ok) { _, _ ->
                presenter.deleteAllAlerts()

                // After clearing, the screen is left instead of showing the empty view, though the
                // dismiss listener still requests showAlerts.
                NavHostFragment.findNavController(this).navigateUp()
            }
            .setNegativeButton(requireContext().getString(StringIds.cancel)) { _, _ ->

                presenter.showAlerts()
            }
            .setOnDismissListener {
                presenter.showAlerts()
            }
            .show()
    }
}
