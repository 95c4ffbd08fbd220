/*
 * Shows the schedule home screen: a grid of operator sections, and below it a child
 * AlvaRexFragment holding the selected section's lines. The presenter pushes data through
 * showSchedules. That method orders the section keys by a list saved as JSON in shared
 * preferences, builds the operator adapter and replaces the child fragment. Tapping an operator
 * stores its key in selectedLine and swaps the child fragment. The toolbar menu flips between list
 * and grid by posting an EventBus event, while the current mode is read from AlvaRexFragment. An
 * update flag observed through LiveData adds a badge to the toolbar's navigation icon.
 */
package com.dalsanex.rtm.ui.schedules.home

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.badge.BadgeDrawable
import traffic.ui.LocationFragment
import com.google.gson.GsonBuilder
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain.model.line.LineVo
import common.ScheduleSection
import app.ui.binding.MotionMainBinding
import app.filter.ListModeChangedEvent
import alvarex.AlvaRexFragment
import app.lines.list.LineListAdapter.Companion.ListMode
import app.operators.OperatorAdapter
import org.greenrobot.eventbus.EventBus
import app.lines.HomeScheduleView
import app.lines.ScheduleListView
import java.util.SortedMap

class HomeScheduleFragment : LocationFragment(), ScheduleListView {

    /*********************************************************************************************/
    // members

    private lateinit var binding: MotionMainBinding

    /**
     * Must be assigned before showSchedules runs, because sorting reads the saved section order
     * through it and may write it.
     */
    lateinit var sharedPreferences: SharedPreferences

    private val gson = GsonBuilder().create()

    override lateinit var presenter: HomeScheduleView

    // Key of the selected schedule section.
    private var selectedLine: String = ""

    /**
     * Read from AlvaRexFragment rather than kept here. This fragment never assigns it; it only
     * posts ListModeChangedEvent.
     */
    private val displayMode: ListMode
        get() = AlvaRexFragment.getListMode()

    /*********************************************************************************************/
    // lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MotionMainBinding.inflate(inflater, container, false)
        applyToolbar(binding.toolbar)

        // Tied to viewLifecycleOwner, so the callback is removed along with the view and does not
        // pile up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Skips navigation once the fragment is no longer added to its activity.
            if (!isAdded) return@addCallback
            findNavController().navigateUp()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        bindClickListeners()
        // Runs after the click listeners are bound. The presenter restores from the fragment
        // arguments, not from savedInstanceState.
        presenter.onRestoreState(arguments)
    }

    /*********************************************************************************************/
    // implements ScheduleListView

    override fun observeUpdateAvailable(isUpdateAvailable: LiveData<Boolean>) {
        // Only a true value adds the badge; a later false leaves an icon that is already set in
        // place.
        isUpdateAvailable.observe(viewLifecycleOwner, FunctionObserver { isAvailable: Boolean ->
            if (isAvailable) {
                refreshToolbarIcon()
            }
        })
    }

    /**
     * Receives lines grouped per section key, and the first key in the saved order is chosen only
     * while selectedLine is still empty. Each operator tap tracks an event named by putting the
     * operator code in place of %, so code tram gives Horaires_bt_tram. It then stores the code
     * and rebuilds the child fragment with the same listMode that was passed here.
     */
    override fun showSchedules(
        lines: Map<String, SortedMap<Int, List<LineVo>>>,
        listMode: Boolean,
    ) {
        // order
        val schedules = sortByScheduleOrder(lines)

        // Default the selected line to the first key if none is selected.
        if (selectedLine.isEmpty()) {
            // Keeps the user's choice across reloads. On an empty map, nothing is selected yet.
            selectedLine = schedules.keys.firstOrNull() ?: ""
        }

        // Recycler view + adapter
        val adapter = OperatorAdapter(
            operatorList = schedules.keys.toList(),
            currentSelectedOperator = selectedLine,
            onOperatorClick = { operatorCode ->
                AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        "Horaires",
                        "Horaires_bt_%".replace("%", operatorCode),
                    )
                )
                selectedLine = operatorCode
                showScheduleFragment(listMode)
            },
            onChangeOrderClick = {
                AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        "Horaires",
                        "Horaires_bt_modifier", "Click",
                    )
                )
                presenter.openOperatorChooser()
            },
        )
        // The span count comes from the adapter's collapsedCount rather than a fixed number.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), adapter.collapsedCount)
        binding.recyclerView.adapter = adapter

        // Show initial detail fragment.
        showScheduleFragment(listMode)
    }

    override fun getRootViews(): ArrayList<View> = arrayListOf(binding.coordinator)

    /*********************************************************************************************/
    // options menu: toggles list ↔ grid via EventBus

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_main, menu)
        // The icon shows the current mode: the grid icon while in GRID, the list icon for any
        // other mode.
        menu.findItem(R.id.menu_action_change_display).setIcon(
            if (displayMode == ListMode.GRID) R.drawable.ic_grid else R.drawable.ic_list
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_action_change_display -> {
                // GRID switches to LIST, and any other mode switches to GRID. The icon is set to
                // the new mode, which matches what onCreateOptionsMenu shows for the current one.
                val newMode = when (displayMode) {
                    ListMode.GRID -> {
                        item.setIcon(R.drawable.ic_list)
                        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Horaires_bt_liste", "Horaires"))
                        ListMode.LIST
                    }
                    else -> {
                        item.setIcon(R.drawable.ic_grid)
                        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Horaires_bt_grille", "Horaires"))
                        ListMode.GRID
                    }
                }
                // Only posts the event. displayMode is read from AlvaRexFragment, so it changes
                // only if a receiver of this event updates that state.
                EventBus.getDefault().post(ListModeChangedEvent(newMode))
            }
        }
        // Returns the superclass result even after the toggle has been handled here.
        return super.onOptionsItemSelected(item)
    }

    /*********************************************************************************************/
    // helpers

    private fun bindClickListeners() {
        with(binding) {
            // A tap on the search field hands the toolbar and the field to the presenter rather
            // than searching here.
            searchField.setOnClickListener { presenter.bindViews(toolbar, searchField) }
        }
    }

    private fun sortByScheduleOrder(schedules: Map<String, SortedMap<Int, List<LineVo>>>): SortedMap<String, SortedMap<Int, List<LineVo>>> {
        // The saved order is a JSON array of section keys. StringListTypeToken gives Gson the
        // generic list type needed to read it.
        var scheduleOrder: List<String>? = sharedPreferences.getString("scheduleOrder", null)?.let {
            gson.fromJson<List<String>>(it, StringListTypeToken().type)
        }
        // When the key is absent, the enum order becomes the default and is written back, so later
        // calls read the same list.
        if (scheduleOrder == null) {
            val defaultOrder = ScheduleSection.values().sortedWith(EnumOrdinalComparator()).map { it.key }
            scheduleOrder = defaultOrder
            sharedPreferences.edit().putString("scheduleOrder", gson.toJson(defaultOrder)).apply()
        }
        val comparator = ScheduleOrderComparator(scheduleOrder)

        // Keys not found in the saved order sort after every known one. With order [a, b], the
        // keys b, x, a come out as a, b, x.
        return schedules.toSortedMap { o1, o2 -> comparator.compare(o1, o2) }
    }

    private fun refreshToolbarIcon() {
        // Each call builds a new badge drawable, replaces the navigation icon with it and shows !
        // in the badge colours.
        val drawable = BadgeDrawable(requireContext())
        binding.toolbar.navigationIcon = drawable
        drawable.setLabel("!")
        drawable.setBadgeVisible(true)
        drawable.setCircleColor(ContextCompat.getColor(requireContext(), R.color.badge_background))
        drawable.setTextColor(ContextCompat.getColor(requireContext(), R.color.badge_text))
    }

    private fun showScheduleFragment(listMode: Boolean) {
        // Each call builds a new child fragment for the current selectedLine and replaces the
        // previous one in the container.
        val observableSchedules = createScheduleFragment(selectedLine, listMode)
        childFragmentManager.commit {
            setReorderingAllowed(true)
            replace(binding.fragmentContainer.id, observableSchedules)
        }
    }

    private fun createScheduleFragment(
        selectedLine: String,
        listMode: Boolean,
    ): AlvaRexFragment = AlvaRexFragment.newInstance(selectedLine, listMode)
}
