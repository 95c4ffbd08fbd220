/*
 * Drives an itinerary search screen with two place fields (origin and destination) that share one
 * list, which shows either place suggestions (history, favorites, search results) or route
 * results. The fragment acts as the presenter's view: user input goes to the presenter, and the
 * presenter calls back show methods that swap the list adapter, set field text and mark fields as
 * holding a chosen place. A field's isActivated flag records that it holds a chosen place rather
 * than a typed query, and ignoreFocusChange stops programmatic focus and text changes from being
 * treated as user input. Typed queries reach the presenter through a 400 ms debounce timer, and a
 * sliding panel holds the date picker, whose confirmed choice is shown in the toolbar title.
 */
package com.dalsanex.rtm.ui.itinerary.search

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo
import com.dalsanex.rtm.ui.itinerary.search.date_picker.DatePickerFragment
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import common.ActivityFragment
import traffic.ui.ColorUtils
import traffic.ui.DividerDecoration
import traffic.ui.StickyHeaderDecoration
import traffic.ui.hide
import traffic.ui.show
import app.ui.binding.SlidingPanelBinding
import app.itinerary6.Direction as DirectedKey
import app.itinerary6.SearchItineraryContract
import app.itinerary6.SearchItineraryView
import java.util.concurrent.atomic.AtomicReference
import androidx.navigation.fragment.NavHostFragment
import app.places.adapter.PlaceLabelResolver
import app.places.adapter.PlaceListAdapter
import app.res.ColorRes
import app.res.ResourceIds
import app.res.ResourceIdsDelta
import res.ViewIds
import swipe.SwipeCallback
import timeline.ItineraryTimelineAdapter
import timeline.RouteItem
import app.util.formatDateTime
import app.util.formatTime
import app.util.isToday
import viewmodel.TrafficViewModel

class SearchItineraryFragment : ActivityFragment(), SearchItineraryView {

    /**
     * Both lateinit properties must be assigned before onViewCreated: onRestoreState uses
     * presenter and setupRecyclerView reads trafficSingleton, so a missing assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: SearchItineraryContract
    private lateinit var binding: SlidingPanelBinding
    lateinit var trafficSingleton: TrafficViewModel

    private lateinit var searchPlaceAdapter: PlaceListAdapter
    private lateinit var searchItineraryAdapter: ItineraryTimelineAdapter

    /**
     * Set in onDestroyView and never reset, so after the view is recreated onViewCreated skips
     * onRestoreState and the second back callback; they run only for the first view.
     */
    private var viewDestroyed = false
    /**
     * While true, the focus listener ignores focus gains and the text watcher does not turn a
     * chosen place back into a query; it is raised only around programmatic clearFocus and text
     * changes.
     */
    private var ignoreFocusChange = false

    /**
     * Filled in setupViews with one entry per direction; every lookup is null-safe, so calls for a
     * missing key do nothing.
     */
    private val searchFields = hashMapOf<DirectedKey, EditText>()
    private val clearIcons = hashMapOf<DirectedKey, ImageView>()
    private val favoriteButtons = hashMapOf<DirectedKey, ImageButton>()
    /**
     * Only one pending debounce exists at a time: each keystroke cancels the previous timer before
     * starting a new one.
     */
    private var debounceTimer: CountDownTimer? = null
    /**
     * Kept on the fragment rather than the view, so setupViews restores the last confirmed date
     * label after the view is recreated.
     */
    private var toolbarTitle = "Partir maintenant"

    override fun showFavorites(list: MutableList<FavoritePlaceVo>?) {
        // Clearing search results first leaves the favorites as the only content. The adapter is
        // reattached only when route results had replaced it.
        searchPlaceAdapter.setPlaces(null)
        searchPlaceAdapter.setFavorites(list)
        if (binding.rvPlace.adapter != searchPlaceAdapter) {
            binding.rvPlace.adapter = searchPlaceAdapter
        }
    }

    override fun showPlaces(places: List<PlaceVo>) {

        // An empty result list is tracked as a failed search, but the adapter is still updated so
        // old suggestions disappear.
        if ( places.isEmpty()) {
            AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Itinéraires", "itineraire_resultat_KO"))
        }
        searchPlaceAdapter.setPlaces(places)

    }

    override fun showHistory(history: MutableList<HistoryPlaceVo>?) {
        searchPlaceAdapter.setPlaces(null)
        searchPlaceAdapter.setHistory(history)
        if (binding.rvPlace.adapter != searchPlaceAdapter) {
            binding.rvPlace.adapter = searchPlaceAdapter
        }

    }

    override fun onHistoryEntryDeleted() {

        // Asks the presenter to reload the history, so the list reflects a row removed by swipe.
        presenter.reloadHistory()
    }

    override fun showEmpty() {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(ResourceIdsDelta.emptyResultMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun showFavoriteSelected(key: DirectedKey) {
        favoriteButtons[key]?.setImageResource(ResourceIds.icFavoriteSelected)
    }

    override fun showFavoriteUnselected(key: DirectedKey) {
        favoriteButtons[key]?.setImageResource(ResourceIds.icFavorite)

    }

    override fun setCurrentSearch(key: DirectedKey, text: String, set: Boolean) {
        // Activation is set before setText, so the text watcher sees the new chosen-place state
        // for this change. The caret then moves to the end, or to 0 when the field has no text.
        searchFields[key]?.isActivated = set
        searchFields[key]?.setText(text)
        searchFields[key]?.setSelection(searchFields[key]?.text?.length ?: 0)
    }

    override fun showPlaceSelected(key: DirectedKey, place: PlaceVo) {
        val view = searchFields[key]
        clearIcons[key]?.let {
            it.drawable.colorFilter = ColorUtils.toColorFilter(
                ContextCompat.getColor(
                    it.context,
                    ColorRes.colorSelectedIcon
                )
            )
        }

        if (view != null) {
            // clearFocus can move focus to another field; the flag keeps that field's focus
            // listener from clearing the other field or restarting a search. The flag is lowered
            // after the text is set so the watcher also leaves the activation alone.
            ignoreFocusChange = true
            view.clearFocus()
            hideKeyboard()
            setFieldText(true, view, PlaceLabelResolver.getPlaceLabel(place, view.context))
            ignoreFocusChange = false
        }
    }

    override fun clearSearchField(key: DirectedKey) {
        val view = searchFields[key]
        if (view != null) {
            // Marks the field as a query again, so later typing goes through the debounce timer.
            setFieldText(false, view, "")
        }
    }

    override fun focusSearchField(key: DirectedKey) {
        searchFields[key]?.requestFocus()
        showKeyboard()

    }

    override fun showRoutes(list: ArrayList<RouteItem>?) {
        // Enabling the callback makes the next back press go to onBackPressed, which clears the
        // search while route results are shown.
        backPressedCallback.isEnabled = true
        binding.scrollView.setEnableScrolling(true)
        binding.refreshLayout.setEnabled(true)
        binding.refreshLayout.isRefreshing = false
        binding.scrollView.scrollTo(0, 0)
        // Pull-to-refresh on route results goes to presenter.searchItinerary.
        binding.refreshLayout.setOnRefreshListener {
            presenter.searchItinerary()
        }
        // Switching the adapter is how the rest of the class tells that routes are shown: the
        // focus listener and onBackPressed test for ItineraryTimelineAdapter.
        binding.rvPlace?.adapter = searchItineraryAdapter

        searchItineraryAdapter.updateItems(list)
        setPlaceFieldsVisible(true)
    }

    override fun showFavoriteBanner(added: Boolean) {
        // Example: added = true shows "Favori ajouté", false shows "Favori supprimé".
        toolbarHost?.showBanner(if (added) "Favori ajouté" else "Favori supprimé")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SlidingPanelBinding.inflate(inflater, container, false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Bound to the view's lifecycle, so it leaves with the view. The nav controller is
            // looked up only while the fragment is added.
            if (isAdded) {
                NavHostFragment.findNavController(this@SearchItineraryFragment).navigateUp()
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the fragment is gone for good, so a progress indicator started by the
        // presenter does not outlive the screen.
        presenter.hideProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops a pending debounce from calling the presenter and setting a
        // favorite icon on a view that no longer exists.
        debounceTimer?.cancel()
        viewDestroyed = true
    }

    override fun onStop() {
        // Hidden before super.onStop while the view and its window token are still attached.
        hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupListeners()

        if (!viewDestroyed) {
            presenter.onRestoreState(arguments)
        }
        // Bound to the fragment, which starts before its view: backPressedCallback, once enabled,
        // still comes first.
        if (!viewDestroyed) requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (isAdded) {
                NavHostFragment.findNavController(this@SearchItineraryFragment).navigateUp()
            }
        }
    }

    private fun setupViews() {
        withSetupNavigation(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The maps must be filled before setupSearchField, which returns early when the field for
        // its key is missing.
        searchFields[DirectedKey.FROM] = binding.etSearchFrom
        searchFields[DirectedKey.TO] = binding.etSearchTo

        favoriteButtons[DirectedKey.FROM] = binding.ibItemPlaceFromfavorite
        favoriteButtons[DirectedKey.TO] = binding.ibItemPlaceToFavorite

        clearIcons[DirectedKey.FROM] = binding.ivClearSearchFrom
        clearIcons[DirectedKey.TO] = binding.ivClearSearchTo

        setupSearchField(binding.ivClearSearchFrom, DirectedKey.FROM)
        setupSearchField(binding.ivClearSearchTo, DirectedKey.TO)
        setupRecyclerView()
        binding.firstTextView?.text = toolbarTitle
    }

    private fun setupListeners() {
        // Only the horizontal offset is passed on, so the timeline's sticky parts follow sideways
        // scrolling.
        binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldX, oldY ->
            searchItineraryAdapter.updateStickyMargins(scrollX)
        }

        binding.thirdImageButton.setOnClickListener {
            presenter.swapPlaces()
        }
        binding.ibItemPlaceFromfavorite.setOnClickListener {
            presenter.addToFavorites(DirectedKey.FROM)
        }
        binding.ibItemPlaceToFavorite.setOnClickListener {
            presenter.addToFavorites(DirectedKey.TO)
        }

        binding.llItinerarySearchPlaceOptions.setOnClickListener {
            presenter.openOptions()
        }
        binding.llItinerarySearchPlaceDate.setOnClickListener {
            AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(activity, "itineraires_choixhoraire"))

            // Opening the date panel enables the back callback so back closes the panel first, and
            // shows a click-blocking view over the screen behind it.
            binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            backPressedCallback.isEnabled = true
            binding.vSearchItineraryStopClick.show()
            val inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        }
        (childFragmentManager.findFragmentById(ViewIds.datePicker) as DatePickerFragment?)?.setListener(object :
            DatePickerFragment.DatePickedListener {
            // Previews are ignored; only a confirmed date reaches the presenter.
            override fun onPreviewed(millis: Long?, isFrom: Boolean) {
            }

            override fun onConfirmed(millis: Long?, isFrom: Boolean) {
                presenter.setDateTime(millis, isFrom)
                val isToday = millis != null && isToday(millis)
                // Example: millis for today at 08:30 with isFrom gives "Partir aujourd'hui" plus
                // the formatted time; another day without isFrom gives "Arriver" plus date and
                // time; null means now.
                toolbarTitle = when {
                    millis == null -> if (isFrom) "Partir maintenant" else "Arriver maintenant"

                    isToday && isFrom -> "Partir aujourd'hui ${millis.formatTime()}"
                    isToday && !isFrom -> "Arriver aujourd'hui ${millis.formatTime()}"
                    isFrom -> "Partir ${millis.formatDateTime()}"
                    else -> "Arriver ${millis.formatDateTime()}"
                }
                binding.firstTextView.text = toolbarTitle
                // Closing the panel also disables the back callback, matching the state before the
                // panel was opened.
                backPressedCallback.isEnabled = false
                binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                binding.vSearchItineraryStopClick.hide()
            }


        })
        // Tapping the blocking view dismisses the panel without confirming a date.
        binding.vSearchItineraryStopClick.setOnClickListener {
            binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            backPressedCallback.isEnabled = false
            binding.vSearchItineraryStopClick.hide()
        }


    }

    private fun setupRecyclerView() {
        // Every click kind is sent to the presenter; favorites are first rebuilt as a PlaceVo,
        // wrapping the id and name in AtomicReference as the constructor takes them.
        searchPlaceAdapter = PlaceListAdapter(onPlaceClick = { place ->
            presenter.showPlace(place)
        }, onFavoritePlaceClick = { favorite ->

            presenter.showPlace(
                PlaceVo(
                    AtomicReference(favorite.id),
                    favorite.address,
                    AtomicReference(favorite.name),
                    favorite.latitude,
                    favorite.longitude,
                    favorite.poiId,
                    favorite.placeType,
                    favorite.roadNumber
                )
            )

        }, onPlaceHistoryClick = { place ->
            presenter.showPlace(place.placeVo)
        }, onChoiceMapClick = {
            presenter.openChoiceMap()
        }, onChoiceMyPositionClick = {
            presenter.useMyLocation()
        }
        )
        // The timeline is sized from the screen width and density; a click on a route asks the
        // presenter to show its plan.
        searchItineraryAdapter = ItineraryTimelineAdapter(
            trafficSingleton = trafficSingleton,
            width = requireContext().resources.displayMetrics.widthPixels,
            density = requireContext().resources.displayMetrics.density
        ) {
            presenter.showPlan(it)
        }
        // Scrolling and pull-to-refresh stay off while suggestions are shown; showRoutes turns
        // them on and the focus listener turns them off again.
        binding.scrollView.setEnableScrolling(false)
        binding.refreshLayout.setEnabled(false)
        binding.rvPlace.run {
            adapter = searchPlaceAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerDecoration(context))
            addItemDecoration(StickyHeaderDecoration(binding.rvPlace))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Starting a drag hides the keyboard so it does not cover the list.
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                        hideKeyboard()
                    }
                }
            })
        }
        // Swipes go only to the left and drag is disabled (dragDirs 0, onMove false). A swiped row
        // is treated as a request to delete a history entry.
        val itemTouchHelper = ItemTouchHelper(
            SwipeCallback(
                context = requireContext(),
                backgroundColor = ColorRes.swipeColor,
                deleteDrawableRes = ResourceIds.icSwipeDelete,
                dragDirs = 0,
                swipeDirs = ItemTouchHelper.LEFT,
                listener = object : SwipeCallback.Listener {
                    override fun onMove(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder?,
                        target: RecyclerView.ViewHolder?
                    ): Boolean {
                        return false
                    }

                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
                        viewHolder?.let {
                            // adapterPosition is looked up on the list adapter in onHistoryClick;
                            // a position that holds no history item does nothing.
                            onHistoryClick(it.adapterPosition)
                        }
                    }

                }
            )
        )
        itemTouchHelper.attachToRecyclerView(binding.rvPlace)
    }

    private fun setupSearchField(clearButton: View, key: DirectedKey) {
        // Without a field for the key no listeners are attached; the favorite button may be
        // absent.
        val editText = searchFields[key] ?: return
        val favButton = favoriteButtons[key]

        editText.setOnClickListener {
            AnalyticsManager.getInstance().track(
                TrackingEvent.CustomEvent(
                    "Itinéraires",
                    if (key == DirectedKey.TO) "itineraire_ou_allons_nous" else "itineraire_d'ou_partez_vous"
                )
            )
        }

        val inputMethodManager =
            ContextCompat.getSystemService(editText.context, InputMethodManager::class.java) as InputMethodManager

        // Clearing marks the field as a query, focuses it and forces the keyboard. The favorite
        // icon is reset because the field no longer holds a place.
        clearButton.setOnClickListener {
            setFieldText(false, editText, "")
            editText.requestFocus()
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            favButton?.setImageResource(ResourceIds.icFavorite)
        }

        // The search key hides the keyboard and clears focus with the flag raised, so whichever
        // view gains focus does not react. The presenter is then asked to open the place search
        // for this direction.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                ignoreFocusChange = true
                editText.clearFocus()
                ignoreFocusChange = false
                presenter.openPlaceSearch(key)
                true
            } else {
                false
            }
        }

        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !ignoreFocusChange) {
                // the other field is cleared while it holds no chosen place
                searchFields[key.opposite()]?.let {
                    // A field that holds a chosen place is kept; a half-typed query in the other
                    // field is dropped, along with the date and options rows.
                    if (!it.isActivated) {
                        it.setText("")
                        setPlaceFieldsVisible(false)
                    }
                }
                clearIcons[key]?.let {
                    it.drawable.setColorFilter(
                        ColorUtils.toColorFilter(
                            ContextCompat.getColor(
                                it.context,
                                ColorRes.colorSearchIcon
                            )
                        )
                    )
                }

                // Focusing a field while routes are shown returns the list to suggestions and
                // turns scrolling and refresh back off.
                if (binding.rvPlace.adapter is ItineraryTimelineAdapter) {
                    binding.scrollView.setEnableScrolling(false)
                    binding.refreshLayout.setEnabled(false)
                    binding.rvPlace.adapter = searchPlaceAdapter
                }
                if (editText.text.isNotEmpty()) {
                    // Setting the same text again keeps the activation state; the watcher sees an
                    // equal before and count and so does not turn the place into a query.
                    setFieldText(editText.isActivated, editText, editText.text.toString())
                }
                // Sent right away rather than debounced, so suggestions for the current text
                // appear as soon as the field is focused.
                presenter.setSearchText(key, editText.text.toString())
            }
        }

        // Runs once per field during setup and asks for the keyboard with SHOW_FORCED.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        editText.addTextChangedListener(
            SearchTextWatcher(
                editText,
                this,
                clearButton,
                key,
                favButton
            )
        )
    }

    private fun hideKeyboard() {
        context?.let {
            val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the list's window token; before the fragment is attached (context null) nothing
            // happens.
            inputMethodManager.hideSoftInputFromWindow(binding.rvPlace.windowToken, 0)
        }
    }

    private fun showKeyboard() {
        context?.let {
            val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Toggles rather than shows, so a call while the keyboard is already open can close
            // it.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    private fun setPlaceFieldsVisible(visible: Boolean) {
        // The date and options rows appear with route results and are hidden while a new query is
        // being typed.
        if (visible) {
            binding.llItinerarySearchPlaceDate.show()
            binding.llItinerarySearchPlaceOptions.show()

        } else {
            binding.llItinerarySearchPlaceDate.hide()
            binding.llItinerarySearchPlaceOptions.hide()

        }
    }

    private fun setFieldText(isPlace: Boolean, editText: EditText, text: String) {
        // Activation is set before setText so the text watcher triggered by setText sees the new
        // state.
        editText.isActivated = isPlace
        editText.setText(text)
    }

    override fun onBackPressed() {
        // Back first closes the date panel; otherwise, only while routes are shown, the search is
        // cleared. In every case the callback is disabled afterwards, so the next back press goes
        // to navigateUp.
        if (binding.slidingPanel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {

            binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.HIDDEN

        } else {
            if (binding.rvPlace.adapter is ItineraryTimelineAdapter) {
                presenter.clearSearch()
            }
        }
        backPressedCallback.isEnabled = false
    }

    private fun onHistoryClick(index: Int) {
        // The cast fails softly when routes are shown, and getHistoryItem may return null for rows
        // that are not history, so no delete is sent.
        val adapter = binding.rvPlace.adapter as? PlaceListAdapter
        val historyPlace = adapter?.getHistoryItem(index)
        historyPlace?.let {
            presenter.deleteHistoryEntry(
                it.type,
                it.value
            )
        }
    }


    /**
     * Holds a reference to the fragment to reach its flags and timer; each field has its own
     * watcher.
     */
    private class SearchTextWatcher(
        private val editText: EditText,
        private val fragment: SearchItineraryFragment,
        private val clearButton: View,
        private val key: DirectedKey,
        private val favButton: ImageButton?
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Only changes made while the field has focus count as typing; programmatic text on an
            // unfocused field only updates the clear button.
            if (editText.isFocused) {
                if (editText.isActivated) {
                    // Example: the field holds "Gare" and the user deletes one character, so
                    // before = 1 and count = 0. The field is deactivated with "Gar" kept and the
                    // caret moved to the end. The setText fires this watcher again with the field
                    // no longer activated, which starts a debounce for "Gar".
                    if (before != count && !fragment.ignoreFocusChange) {
                        fragment.setFieldText(false, editText, editText.text.toString())
                        editText.setSelection(editText.text.toString().length)

                    }
                } else {
                    fragment.debounceTimer?.cancel()
                    fragment.debounceTimer = ResultDebounceTimer(fragment, key, s, favButton)
                    fragment.debounceTimer?.start()
                }
            }
            // The clear button is shown only while the field has text.
            val isEmpty = s == null || s.length == 0
            if (isEmpty) {
                clearButton.hide()
            } else {
                clearButton.show()
            }
        }

        // Sends the typed text to the presenter once typing has paused
        private class ResultDebounceTimer(
            private val fragment: SearchItineraryFragment,
            private val key: DirectedKey,
            private val s: CharSequence?,
            private val favButton: ImageButton?
        ) : CountDownTimer(400, 1500) {

            /**
             * Example: typing "G", "Ga", "Gar" less than 400 ms apart cancels the first two
             * timers, so only one request is sent, 400 ms after the last key. The favorite icon is
             * reset because the field now holds a query.
             */
            override fun onFinish() {
                fragment.presenter.setSearchText(key, s.toString())
                favButton?.setImageResource(ResourceIds.icFavorite)
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
    }

}
