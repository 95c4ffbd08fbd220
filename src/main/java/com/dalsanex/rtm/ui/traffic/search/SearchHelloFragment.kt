/*
 * Runs a search screen whose presenter drives it through the view callbacks. onViewCreated applies
 * the toolbar, wires the search input and a back handler, and then passes the navigation arguments
 * to presenter.onRestoreState. Each text change goes to presenter.onSearchQueryChanged. The
 * presenter then calls showSearchResult to build the list adapter, and showSegments or showHistory
 * to fill it. showHistory casts the adapter as non-null, so showSearchResult must run before it.
 * The keyboard is hidden when the list is dragged and when the screen stops.
 */
package com.dalsanex.rtm.ui.traffic.search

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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsanex.rtm.domain_android.model.history.HistoryVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import traffic.ui.DividerDecoration
import traffic.ui.LocationFragment
import traffic.ui.StickyHeaderDecoration
import app.ui.binding.MotionMainBinding2
import javax.inject.Inject
import app.history3.HistoryAdapter as SearchHelloAdapter
import app.search.SearchHelloFragmentArgs
import app.search.SearchResultView
import app.search.SegmentDialogView
import viewmodel.TrafficViewModel

/**
 * Screen listing search results and history in recyclerList. The injected presenter drives it through
 * the SearchResultView callbacks.
 */
class SearchHelloFragment : LocationFragment(), SearchResultView {

    /**
     * Assigned in onCreateView; every view callback reads it, so calling any of them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MotionMainBinding2


    /**
     * Receives query changes, segment confirmations and the restored arguments from this screen.
     */
    @Inject
    override lateinit var presenter: SegmentDialogView


    companion object {

        /**
         * Takes the fragment as a parameter because the companion has no instance of its own; it
         * lets the scroll listener reach the private hideKeyboard.
         */
        private fun hideKeyboardOnScroll(fragment: SearchHelloFragment) {
            fragment.hideKeyboard()
        }


        //Clear searched string
        private fun clearSearchText(binding: MotionMainBinding2, view: View) {
            // Setting empty text fires the TextWatcher, so the presenter also receives an empty
            // query.
            binding.searchInput.setText("")
        }

    }

    /**
     * Does nothing when the fragment has no context; otherwise it hides the keyboard of the window
     * that holds the search input.
     */
    private fun hideKeyboard() {
        context?.let {

            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                binding.searchInput.windowToken,
                0
            )

        }
    }

    // Navigation arguments of this screen
    private val viewModel: SearchHelloFragmentArgs by navArgs()

    /**
     * Replaces the layout manager and adapter each time it is called. Tapping a segment asks the
     * presenter to confirm it, and the list is redrawn only when the callback reports the segment
     * as subscribed.
     */
    override fun showSearchResult(isDark: Boolean, trafficSingleton: TrafficViewModel) {
        with(binding) {
            recyclerList.layoutManager = LinearLayoutManager(
                recyclerList.context,
                RecyclerView.VERTICAL,
                false
            )
            recyclerList.adapter = SearchHelloAdapter(isDark, trafficSingleton) { segment ->
                presenter.confirmSegment(segment) { isSubscribed ->
                    if (isSubscribed) {
                        // Redraws every row, so the new subscription state shows without knowing
                        // which position changed.
                        recyclerList.adapter?.notifyDataSetChanged()
                    }
                }
            }

            // Adding custom ItemDecorations to RecyclerView
            recyclerList.addItemDecoration(DividerDecoration(recyclerList.context))
            recyclerList.addItemDecoration(StickyHeaderDecoration(recyclerList))

            // Hide the keyboard once the user starts dragging the list
            recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newStatus: Int) {
                    // Reacts only when the user starts dragging; idle and settling states leave
                    // the keyboard alone.
                    if (RecyclerView.SCROLL_STATE_DRAGGING.equals(newStatus)) {
                        hideKeyboardOnScroll(this@SearchHelloFragment)
                    }
                }
            })
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates without attaching to the container; the fragment framework attaches the
        // returned root.
        binding = MotionMainBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        // Hides the keyboard every time the screen stops, for example when the user navigates
        // away.
        hideKeyboard()
        super.onStop()
    }


    //Setting up toolbar and search input
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyToolbar(binding.toolbar)

        setupSearchInput()

        // Bound to the view's lifecycle, so it leaves with this screen. The isAdded check keeps it
        // from navigating from a detached fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) {
                findNavController().navigateUp()
            }
        }

        // Runs last so that binding and the input listener exist when the presenter starts calling
        // back into the view.
        presenter.onRestoreState(viewModel.packArguments())
    }


    override fun showSegments(result: List<SegmentVo>, query: String) {
        // The nullable cast means results arriving before showSearchResult has set an adapter are
        // dropped.
        val adapter = binding.recyclerList.adapter as SearchHelloAdapter?
        adapter?.setSegments(result, query)
    }

    /**
     * Clears segments (null, empty query) before loading history, so only history is listed; the
     * non-null casts throw if there is no adapter yet.
     */
    override fun showHistory(history: List<HistoryVo>) {
        (binding.recyclerList.adapter as SearchHelloAdapter).setSegments(null, "")
        (binding.recyclerList.adapter as SearchHelloAdapter).setHistory(history)
    }

    //Set up input text for search view
    private fun setupSearchInput() {
        with(binding) {

            iconImage.setOnClickListener {
                clearSearchText(this, it)
            }

            // Show keyboard on start
            (ContextCompat.getSystemService(searchInput.context, InputMethodManager::class.java) as InputMethodManager)
                .showSoftInput(searchInput, InputMethodManager.SHOW_FORCED)

            searchInput.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Forwards the full current text on every change, including edits made in code
                    // such as clearSearchText.
                    presenter.onSearchQueryChanged(s.toString())
                }
            })
        }
    }
}
