/*
 * Drives a line-and-stop search screen, with a text field and one list whose TransitListAdapter
 * shows either history or search results. Each text change goes to presenter.onSearchQueryChanged,
 * and the presenter answers through showHistory or showSearchResults. Taps on list items go to
 * presenter callbacks, and the keyboard is hidden on some of those taps, when the user drags the
 * list, and on onStop. The binding is created in onCreateView; presenter and trafficSingleton must
 * be assigned before onViewCreated, which builds the input and list before calling
 * presenter.onRestoreState.
 */
package com.dalsanex.rtm.ui.schedules.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.navigation.ScheduleContract
import app.search.navigation.ScheduleView
import app.pririvik.StationSearch
import androidx.navigation.fragment.NavHostFragment as Navigation
import app.ui.binding.EditListBinding
import com.dalsanex.rtm.domain_android.model.history.HistoryVo
import traffic.ui.DividerDecoration
import traffic.ui.LocationFragment
import traffic.ui.StickyHeaderDecoration
import search.TransitListAdapter
import viewmodel.TrafficViewModel

class SearchLineAndStopFragment : LocationFragment(), ScheduleView {
    override lateinit var presenter: ScheduleContract

    private lateinit var binding: EditListBinding

    lateinit var trafficSingleton: TrafficViewModel

    // Private methods

    private fun hideKeyboard() {
        // With no context, such as when the fragment is detached, nothing happens; otherwise the
        // keyboard is closed using the search field's window token.
        context?.let {
            val mgr = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mgr.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
        }
    }

    private fun setUpRecyclerView() =
        with(binding.itemList) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Only the line and stations callbacks hide the keyboard; history line and single
            // station selections go to the presenter alone.
            adapter = TransitListAdapter(
                trafficSingleton,
                { line ->
                    presenter.onLineSelected(line)
                    hideKeyboard()
                },
                { stations ->
                    presenter.onStationsSelected(stations)
                    hideKeyboard()
                },
                { presenter.onHistoryLineSelected(it) },
                { presenter.onStationSelected(it) }
            )
            addItemDecoration(DividerDecoration(context))
            addItemDecoration(StickyHeaderDecoration(binding.itemList))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Reacts only when the user starts dragging, not when the list is settling or
                    // idle, so a scroll started from code leaves the keyboard open.
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                        hideKeyboard()
                    }
                }
            })
        }//recycler view

    private fun setUpSearchInput() {
        binding.iconImage.setOnClickListener {
            clearSearchInput(binding, it)
        }
        // The cast to InputMethodManager throws if the lookup returns null; the keyboard is
        // requested for the search field as soon as the input is set up.
        val imm = ContextCompat.getSystemService(
            binding.searchInput.context,
            InputMethodManager::class.java
        ) as InputMethodManager

        // Keyboard under control
        imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_FORCED)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The full current text is sent on every edit, so typing "abc" sends "a", "ab" and
                // "abc" in turn, and clearing the field sends an empty query.
                presenter.onSearchQueryChanged(s.toString())
            }
        })
    }//set up search input

    private fun clearSearchInput(
        binding: EditListBinding,
        view: View
    ) {
        // Setting empty text fires onTextChanged, so the presenter receives "" through the watcher
        // rather than through a separate call.
        binding.searchInput.setText("")
    }

    // View implementation
    override fun showHistory(history: List<HistoryVo>) {
        (binding.itemList.adapter as TransitListAdapter).setResults(null, null)
        (binding.itemList.adapter as TransitListAdapter).setHistory(history)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is not attached to the container here; the fragment attaches the returned
        // root itself.
        binding = EditListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        // Runs before super.onStop while the binding and context are still available.
        hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up toolbar
        with(binding) {
            withSetupNavigation(toolbar)
            setUpSearchInput()
            setUpRecyclerView()
            // handle the Back press
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                // Bound to the view's lifecycle, so it leaves with the view; the guard keeps
                // navigateUp from running on a detached fragment.
                if (!isAdded) return@addCallback
                Navigation.findNavController(this@SearchLineAndStopFragment).navigateUp()
            }
        }
        // Must run after setUpRecyclerView, because showHistory and showSearchResults cast
        // itemList.adapter and would fail while it is still unset.
        presenter.onRestoreState(arguments)
    }

    /**
     * Lines and stations replace whatever the adapter showed; showHistory clears them again by
     * passing nulls.
     */
    override fun showSearchResults(result: StationSearch.Result) {
        (binding.itemList.adapter as TransitListAdapter).setResults(
            result.lines,
            result.stations
        )
    }
}
