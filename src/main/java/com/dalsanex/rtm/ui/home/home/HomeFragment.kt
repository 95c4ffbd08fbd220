/*
 * Drives the home screen, which is a map child fragment under several bottom sheets, floating
 * buttons and favorite sections, and acts as the view half of a presenter pair. The presenter
 * picks the current HomeSection and calls updatePadding. That call hides every sheet, shows the
 * one the section names, moves the shared around-me adapter between lists and sets the map's
 * bottom padding. While canSyncSheetState is set, user drags of the home sheet go back to the
 * presenter through onBottomSheetStateChanged. Input comes from view clicks, the map fragment's
 * callbacks and LiveData, and EventBus events, and most of it is forwarded to the presenter. Views
 * are built in onViewCreated, sheet callbacks and the stored home sheet state are applied in
 * onResume, and onStop undoes the layout listener and bus registration and stops the presenter.
 */
package com.dalsanex.rtm.ui.home.home

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsManager
import analytics.TrackingEvent
import aroundme2.AroundMeAdapter
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain.model.favorite.FavoriteParkingVo
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleVo
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.map.AroundMeDetails
import com.dalsanex.rtm.domain_android.model.map.MapBicycleSheltersVo
import com.dalsanex.rtm.domain_android.model.map.MapBlaBlaRideBikeVo
import com.dalsanex.rtm.domain_android.model.map.MapDravetorStationVo
import com.dalsanex.rtm.domain_android.model.map.MapPointSectionVo
import com.dalsanex.rtm.domain_android.model.map.MapTotemVehicleVo
import com.dalsanex.rtm.domain_android.model.passage.PassageWithLineVo
import app.ui.favorite.FavoritesAdapter as NewAllFavoritesAdapter
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment
import traffic.ui.DividerDecoration
import traffic.ui.LocationFragment
import traffic.ui.StickyHeaderDecoration
import traffic.ui.fadeIn
import traffic.ui.fadeOut
import traffic.ui.getTintedDrawable
import traffic.ui.hide
import traffic.ui.hideBottomSheet
import traffic.ui.makeInvisible
import traffic.ui.show
import traffic.ui.showBottomSheet
import app.ui.binding.ConstraintSectionsBinding
import app.ui.binding.CoordinatorMotionBinding
import app.map.MapFragment as AroundMeDetailsFragment
import app.filter.CenterToLatLngBoundsEvent
import app.filter.ClearSelectionEvent
import app.filter.ClickOnMapEvent
import app.filter.FilterSelectedEvent
import event.HomeTabClickEvent
import app.filter.MapCenterChangedEvent
import app.filter.MarkerClickEvent
import app.filter.AroundMeEvent as OpenAroundMeEvent
import event.OpenAroundMeParkingEvent
import app.filter.ParkingTrafficEvent
import app.filter.PlaceSelectedEvent
import favorites.FavoriteRemovedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.map2.MapLayersViewModel
import viewmodel.TrafficViewModel
import app.util.UiUtils

/**
 * Serves as the HomeMapView the presenter drives, and as the global layout listener of
 * statusLayout, registered in onViewCreated and removed in onStop.
 */
class HomeFragment : LocationFragment(), HomeMapView, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Created only when a coarse or fine location permission is held at view creation; while null,
     * the three locate buttons do nothing.
     */
    private var locationProvider: FusedLocationProviderClient? = null
    /**
     * Assigned in onCreateView; any access before that, or from a callback that outlives the view,
     * throws because the property is lateinit.
     */
    private lateinit var binding: CoordinatorMotionBinding
    /**
     * Must be assigned before onViewCreated, which calls onRestoreState on it and reads its sheet
     * state and section while the views are set up.
     */
    override lateinit var presenter: HomeView
    /**
     * Passed into both the around-me adapter and every favorites adapter, so it must be assigned
     * before setupAdapters runs from onViewCreated.
     */
    lateinit var trafficSingleton: TrafficViewModel
    /**
     * Its markerUpdates LiveData feeds the map markers; observeData subscribes to it with the view
     * lifecycle and unobserveViewModel drops that subscription.
     */
    lateinit var poiSingleton: MapLayersViewModel
    /**
     * Handed to each favorites adapter when the first list of its type arrives.
     */
    lateinit var sectionOrderSharedPreferences: SharedPreferences

    /**
     * Looked up once per view in setupViews. Every later use goes through a safe call, so map
     * actions are skipped while it is null.
     */
    private var mapFragment: HomeMapsFragment? = null

    /**
     * One instance, built in setupAdapters, serves the around-me list, the filtered list and the
     * selected-marker list; updatePadding decides which of them hold it.
     */
    private var aroundMeAdapter: AroundMeAdapter? = null

    /**
     * When true, home sheet settles in collapsed, half-expanded or expanded are reported to the
     * presenter. It is cleared when another sheet is shown or a marker or parking action starts,
     * and set again when the home sheet is shown or back is pressed.
     */
    private var canSyncSheetState = true
    private var awaitingExpand = false
    private var bottomSheetVisible = false
    private var filterApplied = false
    /**
     * Set at the end of onViewCreated. The first updatePadding then re-lays out the sheets
     * even when the current and next sections are equal.
     */
    private var initialStateSync = false
    /**
     * Last peek height applied by addPaddingMap. While it is 0, onGlobalLayout does nothing.
     */
    private var bottomSheetHeight = 0
    /**
     * Filled once by setupFavoriteSections with a section for STATION, PARKING and PLACE; the
     * show* methods look their section up here by type.
     */
    private val favoriteViews = mutableMapOf<FavoriteType, ConstraintSectionsBinding>()

    /**
     * Called first from onViewCreated. The later steps use the map fragment, the around-me adapter
     * and the favorite sections, so all three are set up here before them.
     */
    private fun setupViews() {
        // A plain cast: it throws if the layout has no fragment with this id or it is of another
        // type.
        mapFragment = childFragmentManager.findFragmentById(R.id.homeMapFragment) as HomeMapsFragment
        mapFragment?.setMapReadyCallback { onMapReady(it) }
        mapFragment?.startPresenter()
        setupAdapters()
        setupFavoriteSections()
        binding.run {
            leftButton.setOnClickListener { onRecenterButtonClick(it) }
            toolbarSection.locationButton.setOnClickListener { onMyLocationButtonClick(it) }
            rightButton.setOnClickListener { onLocateButtonClick(it) }
        }

        // On the around-me sheet, the right button shows only while the sheet is collapsed or
        // half-expanded, and is gone in every other state, including while dragging or settling.
        BottomSheetBehavior.from(binding.aroundMeBottomSheet)
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.d("BottomSheetState", "onStateChanged: $newState")

                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED,
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            binding.rightButton.visibility = View.VISIBLE
                        }

                        else -> {
                            binding.rightButton.visibility = View.GONE
                        }
                    }
                }
            })


        // Same rule for the toolbar sheet's content view and its location button. The callback is
        // attached to sheetContent, while attachBottomSheetCallbacks uses toolbarSection.root.
        BottomSheetBehavior.from(binding.toolbarSection.sheetContent)
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.d("BottomSheetState", "onStateChanged: $newState")

                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED,
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            binding.toolbarSection.locationButton.visibility = View.VISIBLE
                        }

                        else -> {
                            binding.toolbarSection.locationButton.visibility = View.GONE
                        }
                    }
                }
            })
    }

    private fun detachAdapter(recyclerView: RecyclerView) {
        recyclerView.adapter = null
    }

    /**
     * Undoes addLayoutListener; it is called from onStop, so onGlobalLayout stops firing while the
     * fragment is stopped.
     */
    private fun removeLayoutListener() {
        binding.statusLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    /**
     * Called from onDestroyView so the two observers tied to viewLifecycleOwner are released
     * together with the view.
     */
    private fun unobserveViewModel() {
        poiSingleton.markerUpdates.removeObservers(viewLifecycleOwner)
        mapFragment?.locationState?.removeObservers(viewLifecycleOwner)
    }

    /**
     * Sends the scroll view and all three around-me lists back to the top. It runs on every sheet
     * state change and at the start of every section change.
     */
    private fun resetScrollPositions() {
        binding.scrollView.scrollTo(0, 0)
        binding.rvAroundMe.scrollToPosition(0)
        binding.toolbarSection.rvFiltered.scrollToPosition(0)
        binding.footerSection.recyclerView.scrollToPosition(0)
    }

    /**
     * Rewinds the FAB motion when the home sheet settles half-expanded; the context check skips it
     * after the fragment has detached.
     */
    private fun hideFabProgress() {
        if (context == null) return
        binding.motionLayout.transitionToStart()
    }

    /**
     * Sets the map's bottom padding from fixed dimensions, and only for a visible sheet that is
     * half-expanded or collapsed. For example, a visible sheet in STATE_EXPANDED gives null here
     * and leaves the padding as it was.
     */
    private fun updateSheetPeek(
        state: Int,
        bottomSheet: View
    ) {
        if (!isAdded || context == null) return

        val peekHeight = when {
            state == BottomSheetBehavior.STATE_HALF_EXPANDED && bottomSheet.isVisible -> {
                resources.getDimensionPixelSize(R.dimen.home_map_padding_half_expanded)
            }
            state == BottomSheetBehavior.STATE_COLLAPSED && bottomSheet.isVisible -> {
                resources.getDimensionPixelSize(R.dimen.home_map_padding_collapsed)
            }
            else -> null
        }

        // The top padding is always the status bar height, so map controls stay below it.
        peekHeight?.let {
            val statusBarHeight = UiUtils.getStatusBarHeight(resources)
            mapFragment?.getGoogleMapAccessor()?.setPadding(0, statusBarHeight, 0, it)
        }
    }

    /**
     * Drives the FAB motion from a sheet's slide offset, which scales 2.2 times faster than the
     * sheet moves.
     */
    private fun updateFabProgress(slideOffset: Float) {
        if (context == null) return
        // Offsets outside 0..1 are ignored, so a negative offset from a sheet sliding below its
        // collapsed position never moves the motion.
        if (slideOffset !in 0f..1f) return

        try {
            // Example: offset 0 gives progress 1 and offset 0.2 gives 1 - 0.44 = 0.56. Any
            // exception from the motion layout is printed and swallowed.
            binding.motionLayout.setProgress(1 - slideOffset * 2.2f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the back button group in place of the home button group; updatePadding calls it for
     * sections without home buttons, and showFabContainer does the reverse.
     */
    private fun showFabBackContainer() {
        binding.fabHomeContainer.hide()
        binding.fabHomeBackContainer.show()
    }

    private fun showFabContainer() {
        binding.fabHomeBackContainer.hide()
        binding.fabHomeContainer.show()
    }

    /**
     * Both toggles act on the shared adapter, so the change reaches whichever lists hold it at the
     * moment.
     */
    fun showAroundMeList() {
        aroundMeAdapter?.showFilters()
    }

    fun hideAroundMeList() {
        aroundMeAdapter?.hideFilters()
    }

    /**
     * Runs from onStart so the keyboard never resizes or pans the window while this screen is
     * shown.
     */
    fun setSoftInputAdjust() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    /**
     * Attaching and detaching only swap the adapter of one list; the adapter's data stays the same
     * in every list that holds it.
     */
    private fun attachAdapter(recyclerView: RecyclerView) {
        recyclerView.adapter = aroundMeAdapter
    }

    /**
     * Inflates one favorites section, appends it to compatRow and sets its title. The edit button
     * gets a click handler that leads to onFavoriteEditClick.
     */
    private fun createFavoriteSection(@StringRes titleResId: Int): ConstraintSectionsBinding {
        return ConstraintSectionsBinding.inflate(LayoutInflater.from(requireContext()))
            .also { binding.compatRow.addView(it.root) }.apply {
                barBinding.title.text = requireContext().getString(titleResId)
                barBinding.tvModifBtn.isVisible = true
                barBinding.tvModifBtn.makeInvisible()
                barBinding.tvModifBtn.setOnClickListener { onFavoriteEditClick(it) }
            }
    }

    /**
     * Applies the empty rule. The panel is always visible with the given text and calls onToggle
     * when its title is tapped, while the edit button and panel button show only when the list has
     * items.
     */
    private fun bindFavoriteEmptyState(section: ConstraintSectionsBinding, isEmpty: Boolean, emptyText: String, onToggle: (View) -> Unit) {
        section.apply {
            barBinding.tvModifBtn.isVisible = !isEmpty
            panelBinding.root.isVisible = true
            panelBinding.title.text = emptyText
            panelBinding.button.isVisible = !isEmpty
            panelBinding.title.setOnClickListener { onToggle(it) }
        }
    }

    /**
     * Builds the adapter and divider only on the first call for a section. Later calls keep the
     * first call's click handlers and ignore the ones passed, so a section's handlers never change
     * while the view lives.
     */
    private fun bindFavoriteAdapter(section: ConstraintSectionsBinding, onFavoriteClick: (FavoriteVo) -> Unit, onPlaceClick: (FavoritePlaceVo.FavoritePlaceType?) -> Unit, favoriteType: FavoriteType) {
        section.rvManagementFavorites.apply {
            if (adapter == null) {
                adapter = createFavoriteAdapter(onFavoriteClick, onPlaceClick, favoriteType)
                addItemDecoration(DividerDecoration(context))
            }
        }
    }

    /**
     * Each favorites section gets its own adapter, limited to one FavoriteType and wired to the
     * two click handlers.
     */
    private fun createFavoriteAdapter(onFavoriteClick: (FavoriteVo) -> Unit, onPlaceClick: (FavoritePlaceVo.FavoritePlaceType?) -> Unit, favoriteType: FavoriteType): NewAllFavoritesAdapter {
        return NewAllFavoritesAdapter(
            sectionOrderSharedPreferences,
            onFavoriteClick,
            onPlaceClick,
            trafficSingleton,
            favoriteType
        )
    }

    /**
     * Runs from onResume. It applies the presenter's stored home sheet state, attaches the
     * callback that reports the home sheet, and attaches a scroll-reset callback to the four other
     * sheets.
     */
    private fun attachBottomSheetCallbacks() {
        // Used by the around-me, toolbar, footer and details sheets, where a state change only
        // resets scroll positions.
        val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // No-op for secondary sheets
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                resetScrollPositions()
            }
        }

        // Used only for the home sheet. Its slide moves the FAB motion, and its settled state is
        // reported, pads the map and can rewind the FABs.
        val sheetCallbackStatus = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                updateFabProgress(slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Update presenter's view state when user drags
                if (canSyncSheetState && (newState == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                            newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED)) {
                    presenter.onBottomSheetStateChanged(newState)
                }

                resetScrollPositions()

                // Half-expanded puts the FAB motion back at its start.
                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    hideFabProgress()
                }

                if (awaitingExpand && newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    awaitingExpand = false
                }

                // Keeps the map's bottom padding matched to the state the home sheet has just
                // settled in.
                updateSheetPeek(newState, bottomSheet)
            }
        }

        // When the stored state is collapsed, the motion jumps to its end before the sheet takes
        // that state, so the FABs match the sheet from the start.
        val initialState = presenter.getBottomSheetState()
        if (initialState == BottomSheetBehavior.STATE_COLLAPSED) {
            binding.motionLayout.transitionToEnd()
        }
        BottomSheetBehavior.from(binding.homeBottomSheet).apply {
            state = initialState
            addBottomSheetCallback(sheetCallbackStatus)
        }

        // The same callback object is shared by all four secondary sheets.
        BottomSheetBehavior.from(binding.aroundMeBottomSheet).addBottomSheetCallback(sheetCallback)
        BottomSheetBehavior.from(binding.toolbarSection.root).addBottomSheetCallback(sheetCallback)
        BottomSheetBehavior.from(binding.footerSection.root).addBottomSheetCallback(sheetCallback)

        BottomSheetBehavior.from(binding.detailsBottomSheet).addBottomSheetCallback(sheetCallback)
    }

    /**
     * Both around-me detail buttons start hidden. showAroundMeDetails shows them for some marker
     * types, and their clicks reach the details fragment in aroundMeDetailsContainer.
     */
    private fun setupAroundMeButtons() {
        binding.fabAroundMeDetails.hide()
        binding.fabAroundMeDetailsContinue.hide()

        binding.fabAroundMeDetails.setOnClickListener { onAroundMeDetailsClick(it) }
        binding.fabAroundMeDetailsContinue.setOnClickListener { onAroundMeContinueClick(it) }
    }

    /**
     * Each FavoriteType gets its section once per view; the show* methods fill them later as the
     * presenter delivers data.
     */
    private fun setupFavoriteSections() {
        favoriteViews[FavoriteType.STATION] =
            createFavoriteSection(R.string.favorites_stations_title)
        favoriteViews[FavoriteType.PARKING] =
            createFavoriteSection(R.string.favorites_parkings_title)
        favoriteViews[FavoriteType.PLACE] =
            createFavoriteSection(R.string.favorites_places_title)
    }

    /**
     * Attached to statusLayout so that onGlobalLayout runs after each layout pass of that view.
     */
    private fun addLayoutListener() {
        binding.statusLayout.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    /**
     * Wires the home FABs, the header and the two top and bottom images to handlers that mostly
     * log analytics and forward to the presenter.
     */
    private fun setupHomeButtons() {
        binding.fabHomeMenu.setOnClickListener { onMenuClick(it) }
        binding.fabHomeBack.setOnClickListener { onHomeBackClick(it) }
        binding.headerSection.rootView.setOnClickListener { onOuAllonsNousClick(it) }
        binding.imageTop.setOnClickListener { onSosHpClick(it) }
        binding.imageBottom.setOnClickListener { onSosAdmClick(it) }
    }

    /**
     * Both observers are bound to viewLifecycleOwner. The location observer is added only if
     * mapFragment was found, so this must run after setupViews.
     */
    private fun observeData() {
        poiSingleton.markerUpdates.observe(viewLifecycleOwner) { onMarkersLoaded(it) }

        // Null locations from the map fragment are dropped before they reach onLocationChanged.
        mapFragment?.locationState?.observe(viewLifecycleOwner) { if (it != null) onLocationChanged(it) }
    }

    /**
     * Builds the shared around-me adapter with three callbacks: applying a filter, zooming the
     * map, and reading the map fragment's last location, which may be null.
     */
    private fun setupAdapters() {
        aroundMeAdapter = AroundMeAdapter(
            trafficSingleton,
            {
                // Records that a filter was applied before the presenter handles it.
                filterApplied = true
                presenter.applyFilter(it)
            },
            { presenter.showMapZoom(it) },
            { mapFragment?.getLastLocation() }
        )

        // The single aroundMeAdapter instance is shared by up to three lists. updatePadding
        // attaches it to the lists the next section asks for and detaches it from the rest.
        binding.rvAroundMe.let { rv ->
            attachAdapter(rv)
        }

        // Every list that can hold the shared adapter gets a sticky header decoration, added once
        // here no matter which list holds the adapter later.
        listOf(
            binding.rvAroundMe,
            binding.toolbarSection.rvFiltered,
            binding.footerSection.recyclerView
        ).forEach { recyclerView ->
            recyclerView.addItemDecoration(StickyHeaderDecoration(recyclerView))
        }
    }

    /**
     * Gives the map a bottom padding equal to the section's peek height, so its controls stay
     * above the sheet. For example, a section whose peekHeightRes resolves to 200px gets padding
     * (0, status bar height, 0, 200).
     */
    override fun addPaddingMap(section: HomeSection?) {
        if (context == null) return
        val statusBarHeight = UiUtils.getStatusBarHeight(resources)
        // With a null section it falls back to the presenter's current section.
        val currentSection = section ?: presenter.getCurrentSection()
        val peekHeight = resources.getDimensionPixelSize(currentSection.peekHeightRes)
        mapFragment?.getGoogleMapAccessor()?.setPadding(0, statusBarHeight, 0, peekHeight)
        bottomSheetHeight = peekHeight
        // After a non-zero peek has been recorded above, onGlobalLayout sets this same ratio again
        // on every layout pass.
        BottomSheetBehavior.from(binding.homeBottomSheet).apply {
            setHalfExpandedRatio(0.5f)
        }
    }

    /**
     * clearFilter and clearMap both reset the map fragment's filter.
     */
    override fun clearMap() {
        mapFragment?.resetFilter()
    }

    override fun clearFilter() = clearMap()

    /** Only hiding is asked for: the details fragment and its buttons go, as with clearSearchResults. */
    override fun setDetailsVisible(visible: Boolean) {
        if (!visible) clearSearchResults()
    }

    override fun selectMarker(marker: Marker, zooms: Boolean, returnCard: Boolean, animate: Boolean) {}

    /**
     * true means the lists are loading, so the progress bars show and both lists hide; false
     * reverses this. showClusterMarkers passes false just before it hands the points of interest
     * to the adapter.
     */
    override fun setLocationEnabled(enabled: Boolean) {
        if (enabled) {
            binding.toolbarSection.pbAroundMeFiltered.show()
            binding.footerSection.progressBar.show()
            binding.toolbarSection.rvFiltered.hide()
            binding.footerSection.recyclerView.hide()
        } else {
            binding.toolbarSection.pbAroundMeFiltered?.hide()
            binding.footerSection.progressBar?.hide()
            binding.toolbarSection.rvFiltered?.show()
            binding.footerSection.recyclerView?.show()
        }
    }

    /**
     * showBackMenu runs only once the map fragment has finished centering on the user's position.
     */
    override fun showNavigationResult(showBackMenu: () -> Unit) {
        mapFragment?.centerToMyPosition { showBackMenu() }
    }

    /**
     * Applies a section change that the presenter has already decided. It tells the activity the
     * section key, then sets the map controls, the FAB groups, the map padding, which lists hold
     * the shared adapter, and which sheet is visible.
     */
    override fun updatePadding(currentState: HomeSection, nextState: HomeSection) {
        // Lists reset to the top even when the section stays the same.
        resetScrollPositions()

        (activity as? SectionChangeListener)?.onSectionChanged(nextState.sectionKey)
        // The map's own my-location button is enabled only for sections whose mapControlsEnabled
        // is true.
        mapFragment?.getGoogleMapAccessor()?.uiSettings?.setMyLocationButtonEnabled(nextState.mapControlsEnabled)

        // Sections with home buttons show the home FAB group and leave the padding alone. The
        // others pad the map with their own peek height and show the back group.
        bottomSheetVisible = if (nextState.showsHomeButtons) {
            showFabContainer()
            false
        } else {
            addPaddingMap(nextState)
            showFabBackContainer()
            true
        }

        binding.run {
            if (nextState.centerOnUser) {
                mapFragment?.centerToMyPosition(true)
            }
            // Each list holds the shared adapter only if the next section asks for it, and is
            // detached otherwise, so a section can show the same data in more than one list.
            if (nextState.attachesAroundMeList) attachAdapter(rvAroundMe) else detachAdapter(rvAroundMe)
            if (nextState.attachesFilteredList) attachAdapter(toolbarSection.rvFiltered) else detachAdapter(toolbarSection.rvFiltered)
            if (nextState.attachesSelectedMarkerList) attachAdapter(footerSection.recyclerView) else detachAdapter(footerSection.recyclerView)
            // Each section change also shows or hides the filters inside the shared adapter.
            if (nextState.showsAroundMeList) showAroundMeList() else hideAroundMeList()

            // Sheets are re-laid out on a real state change, or once after the view was created
            if (currentState != nextState || initialStateSync) {
                // The first-pass flag is cleared only on a same-section pass. If the first call
                // already changes section, the flag stays set until a later call keeps the
                // section.
                if (currentState == nextState) {
                    initialStateSync = false
                }
                // All five sheets are hidden first, so exactly one is shown when the branch below
                // ends.
                homeBottomSheet.hideBottomSheet()
                aroundMeBottomSheet.hideBottomSheet()
                toolbarSection.root.hideBottomSheet()
                footerSection.root.hideBottomSheet()
                detailsBottomSheet.hideBottomSheet()

                // Only the home sheet reopens in the presenter's stored state, and its drags are
                // reported again. The detail buttons are hidden because they belong to the details
                // sheet.
                if (nextState.bottomSheetId == homeBottomSheet.id) {
                    homeBottomSheet.showBottomSheet(presenter.getBottomSheetState())
                    updateSheetPeek(presenter.getBottomSheetState(), homeBottomSheet)
                    canSyncSheetState = true
                    fabAroundMeDetailsContinue.hide()
                    fabAroundMeDetails.hide()
                } else {
                    // While a secondary sheet is shown, home sheet state changes are not reported
                    // to the presenter.
                    canSyncSheetState = false
                    when (nextState.bottomSheetId) {
                        aroundMeBottomSheet.id -> {
                            aroundMeBottomSheet.showBottomSheet(BottomSheetBehavior.STATE_COLLAPSED)
                            // Offset 0 gives progress 1 - 0 = 1.
                            updateFabProgress(0f)
                        }
                        toolbarSection.root.id -> {
                            toolbarSection.root.showBottomSheet(BottomSheetBehavior.STATE_COLLAPSED)
                            updateFabProgress(0f)
                        }
                        footerSection.root.id -> {
                            footerSection.root.showBottomSheet(BottomSheetBehavior.STATE_COLLAPSED)
                            updateFabProgress(1f)
                        }
                        detailsBottomSheet.id -> {
                            detailsBottomSheet.showBottomSheet(BottomSheetBehavior.STATE_COLLAPSED)
                        }
                        else -> {
                            // An id that matches none of the sheets falls back to a collapsed home
                            // sheet, but canSyncSheetState stays false.
                            homeBottomSheet.showBottomSheet(BottomSheetBehavior.STATE_COLLAPSED)
                            updateFabProgress(1f)
                        }
                    }
                }

                // The detail buttons stay only when the details sheet is the one shown.
                if (nextState.bottomSheetId != detailsBottomSheet.id) {
                    fabAroundMeDetailsContinue.hide()
                    fabAroundMeDetails.hide()
                }
            }
        }

        // Lists go back to loading after every section change (the same section set again, as a
        // filter chosen in its list's grid does, keeps the list and grid). The presenter hears about
        // it only once the layout is applied.
        if (currentState != nextState) setLocationEnabled(true)
        presenter.onStateChanged(nextState)
    }

    /**
     * Forwards the deselection to the map fragment, with or without animation.
     */
    override fun removeClickedMarker(animate: Boolean) {
        mapFragment?.deselectMarker(animate)
    }

    /**
     * Despite the name, it fades the whole buttonRow in or out.
     */
    override fun setMarkersVisible(visible: Boolean) {
        val view = binding.buttonRow
        if (visible) {
            view.fadeIn()
        } else {
            view.fadeOut()
        }
    }

    /**
     * titleText shows only while the presenter's LiveData holds true. The observer is bound to the
     * view lifecycle, so it leaves with the view.
     */
    override fun observeLoadingState(isUpdateAvailable: LiveData<Boolean>) {
         isUpdateAvailable.observe(viewLifecycleOwner) { isAvailable ->
             binding.titleText?.visibility = if (isAvailable) View.VISIBLE else View.GONE
         }
    }

    /**
     * Gives the presenter a fresh list of the two home FABs on each call.
     */
    override fun getRootViews(): ArrayList<View> {
        return arrayListOf<View>(
            binding.fabHomeMenu,
            binding.fabHomeBack
        )
    }

    /**
     * Shows the added message when toggle is true and the removed message otherwise, and does
     * nothing while toolbarHost is null.
     */
    override fun setRefreshing(toggle: Boolean) {
        val activity = toolbarHost ?: return
        val message = if (toggle) "Favori ajouté" else "Favori supprimé"
        activity.showBanner(message)
    }

    /**
     * Expects showFavoriteSchedules to have run first. The cast needs the adapter that call
     * creates, and casting a null adapter to the non-null type throws.
     */
    override fun showSchedulePassages(favoriteSchedulesPassages: Map<FavoriteScheduleVo, PassageWithLineVo>) {
        favoriteViews[FavoriteType.STATION]?.let { sectionBinding ->
            (sectionBinding.rvManagementFavorites.adapter as NewAllFavoritesAdapter).updatePassages(favoriteSchedulesPassages)
        }
    }

    /**
     * Places have no empty panel; only the edit button follows whether the list has items.
     */
    override fun showFavoritePlaces(favoritePlaces: List<FavoritePlaceVo>) {
        favoriteViews[FavoriteType.PLACE]?.apply {
            // Before the presenter hears of a tap on a place, the map fragment is asked for a
            // position. The presenter gets the position on success and null when none is found.
            bindFavoriteAdapter(this, {
                val vo = it as FavoritePlaceVo
                mapFragment?.getMyPosition(
                    { pos -> presenter.onFavoritePlaceClick(vo, pos) },
                    { presenter.onFavoritePlaceClick(vo, null) }
                )
            }, { if (it != null) presenter.onFavoritePlaceTypeClick(it) }, FavoriteType.PLACE)

            // Set on every call, so the edit button hides again when the last place is removed.
            barBinding.tvModifBtn.isVisible = favoritePlaces.isNotEmpty()
            (rvManagementFavorites.adapter as NewAllFavoritesAdapter)
                .updateFavorites(favoritePlaces)
        }
    }

    /**
     * Moves the camera to fit the bounds, with false as the event's second value.
     */
    override fun moveCameraToBounds(bounds: LatLngBounds) {
        mapFragment?.centerToMultiplesPosition(CenterToLatLngBoundsEvent(bounds, false))
    }

    /**
     * Parkings use all three handlers, for a tap, an add and the empty panel. Each one stops sheet
     * sync before calling the presenter, so the sheet changes that follow are not reported back.
     */
    override fun showFavoriteParkings(favoriteParkings: List<FavoriteParkingVo>) {
        favoriteViews[FavoriteType.PARKING]?.apply {
            bindFavoriteAdapter(this, { canSyncSheetState = false; presenter.onFavoriteParkingClick(it as FavoriteParkingVo) }, { canSyncSheetState = false; presenter.onAddFavoriteParkingClick() }, FavoriteType.PARKING)

            bindFavoriteEmptyState(
                this,
                favoriteParkings.isEmpty(),
                getString(R.string.favorites_parkings_empty),
                onToggle = { canSyncSheetState = false; presenter.onAddFavoriteParkingClick() })

            (rvManagementFavorites.adapter as NewAllFavoritesAdapter)
                .updateFavorites(favoriteParkings)
        }
    }

    /**
     * Empties the details container's back stack and hides the details buttons;
     * setDetailsVisible(false) uses it too.
     */
    override fun clearSearchResults() {
        // Each marker shown stacked its details: all of them go, not only the last one.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        // Both buttons act on the details fragment, which is gone now, so they are hidden as well.
        binding.fabAroundMeDetails.hide()
        binding.fabAroundMeDetailsContinue.hide()
    }

    override fun centerOnRedirect(
        filterType: FilterType,
        center: LatLng?,
        maxZoom: Float?
    ) {
        // The camera moves to the given zoom, or keeps the current zoom when none is given.
        // Nothing happens while neither is known.
        (maxZoom ?: mapFragment?.currentZoom?.toFloat())?.let {
            // Falls back to a fixed map center when no position is given
            mapFragment?.animateCameraTo(center ?: LatLng(43.2925, 5.375), false, it)
        }
    }

    /**
     * Hands the passages, keyed by station, to the shared adapter, which updates every list that
     * holds it.
     */
    override fun showLineRoutes(passages: Map<String, List<PassageWithLineVo>>) {
        aroundMeAdapter?.setPassagesByStation(passages)
    }

    /**
     * Stations get the tinted header and header icon. This call also sets the background of
     * compatRow, the container of all three sections, and its empty panel leads to
     * onMyLocationClick.
     */
    override fun showFavoriteSchedules(favoriteSchedules: List<FavoriteScheduleVo>) {
        favoriteViews[FavoriteType.STATION]?.apply {
            bindFavoriteAdapter(this, { presenter.onFavoriteScheduleClick(it as FavoriteScheduleVo) }, { }, FavoriteType.STATION)
            // The header and container use one drawable tinted with two colors, so the header
            // stands out from the section.
            barBinding.root.background = getTintedDrawable(requireContext(), R.drawable.bg_favorite_section, R.color.favorite_header_background)
            binding.compatRow.background = getTintedDrawable(requireContext(), R.drawable.bg_favorite_section, R.color.favorite_section_background)

            barBinding.headerIcon.isVisible = true

            // The empty panel click goes through onToggle in bindFavoriteEmptyState.
            bindFavoriteEmptyState(
                this, favoriteSchedules.isEmpty(),
                getString(R.string.favorites_stations_empty)
            ) { presenter.onMyLocationClick() }

            (rvManagementFavorites.adapter as NewAllFavoritesAdapter)
                .updateFavorites(favoriteSchedules)
        }
    }

    override fun showRouteOverlays(passages: Map<String, List<PassageWithLineVo>>) {
    }

    /**
     * A tap on the map first collapses the current section's sheet if it is expanded. Otherwise it
     * deselects the clicked marker with animation.
     */
    @Subscribe
    fun onClickOnMapEvent(event: ClickOnMapEvent) {
        activity?.run {
            // The sheet is found through the activity's view tree by the current section's
            // bottomSheetId; when no view has that id, nothing happens.
            findViewById<View>(presenter.getCurrentSection().bottomSheetId)
        }?.let {
            BottomSheetBehavior.from(it).run {
                // After a collapse, the details fragment, if present, is told its panel closed.
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    state = BottomSheetBehavior.STATE_COLLAPSED
                    resetScrollPositions()

                    (childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as? AroundMeDetailsFragment)?.onPanelClosed()
                } else {
                    removeClickedMarker(true)
                }
            }
        }
    }

    /**
     * Removes any fragment already held under homeMapFragment before inflating, so that setupViews
     * later finds and casts the one the new layout brings.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // executePendingTransactions makes the removal finish before inflation instead of at some
        // later frame.
        getChildManagerIfAdded()?.findFragmentById(R.id.homeMapFragment)?.let { cannotBeCastedToMapFragment ->
            getChildManagerIfAdded()?.beginTransaction()
                ?.remove(cannotBeCastedToMapFragment)
                ?.commit()
            getChildManagerIfAdded()?.executePendingTransactions()
        }
        // Not attached to the container here; the fragment system adds the returned root.
        binding = CoordinatorMotionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Takes any fragment under homeMapFragment out of the parent manager, then drops the
     * view-bound observers.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        parentFragmentManager.findFragmentById(R.id.homeMapFragment)?.run {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        unobserveViewModel()
    }

    @Subscribe
    fun onFavRemoved(removedFavEvent: FavoriteRemovedEvent) {
        presenter.refreshFavorites()
    }

    /**
     * The filter selection goes to the presenter unchanged.
     */
    @Subscribe
    fun onFilterModuleClick(event: FilterSelectedEvent) {
        presenter.onFilterSelected(event)
    }

    /**
     * Does nothing until addPaddingMap has recorded a non-zero peek height; from then on, each
     * layout pass of statusLayout sets the ratio back to 0.5.
     */
    override fun onGlobalLayout() {
        if (bottomSheetHeight != 0) {
            BottomSheetBehavior.from(binding.homeBottomSheet).setHalfExpandedRatio(0.5f)
        }
    }

    /**
     * Resolves the user's position first. The presenter gets the event with that position on
     * success, or with null when none is found.
     */
    @Subscribe
    fun onGoToButtonClick(event: PlaceSelectedEvent) {
        mapFragment?.getMyPosition(
            { pos -> presenter.onGoToEvent(event, pos) },
            { presenter.onGoToEvent(event, null) }
        )
    }

    @Subscribe
    fun onGoToTrafficEvent(event: ParkingTrafficEvent) {
        presenter.onGoToTrafficEvent(event)
    }

    @Subscribe
    fun onHomeTabClick(event: HomeTabClickEvent) {
        presenter.onHomeTabClick()
    }

    @Subscribe
    fun onMapCenterChanged(event: MapCenterChangedEvent) {
        presenter.onMapStateChanged(event)
    }

    /**
     * Sync stops and both details buttons hide before the presenter reacts, so the marker's
     * details can show them again through showAroundMeDetails.
     */
    @Subscribe
    fun onMapMarkerClick(event: MarkerClickEvent) {
        canSyncSheetState = false
        binding.fabAroundMeDetailsContinue.hide()
        binding.fabAroundMeDetails.hide()

        presenter.onMarkerClick(event)
    }

    @Subscribe
    fun onMapMarkerUnselected(event: ClearSelectionEvent) {
        presenter.onMarkerUnselected()
    }

    @Subscribe
    fun onOpenAroundMeEvent(event: OpenAroundMeEvent) {
        presenter.onOpenAroundMe()
    }

    /**
     * As with the other parking actions, sync stops before the presenter opens the parking view.
     */
    @Subscribe
    fun onOpenAroundMeParkingEvent(event: OpenAroundMeParkingEvent) {
        canSyncSheetState = false
        presenter.onOpenAroundMeParking()
    }

    /**
     * Sheet callbacks and the stored home sheet state are applied on each resume, before the
     * presenter's resume check.
     */
    override fun onResume() {
        super.onResume()

        attachBottomSheetCallbacks()

        presenter.onResumeCheck()
    }

    override fun onStart() {
        super.onStart()

        // Starts bus delivery for the @Subscribe handlers; onStop unregisters it.
        EventBus.getDefault().register(this)
        setSoftInputAdjust()
    }

    /**
     * Removes the layout listener and unregisters from the bus before stopping the presenter, so
     * no layout or bus callback reaches a stopped presenter.
     */
    override fun onStop() {
        removeLayoutListener()
        EventBus.getDefault().unregister(this)

        presenter.stop()

        super.onStop()
    }

    /**
     * Order matters here. Views, adapters and favorite sections exist before observers start, and
     * all of them exist before the presenter restores its state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<LocationFragment>.onViewCreated(view, savedInstanceState)

        // setupViews also starts the map fragment's presenter, before any observer is attached.
        setupViews()
        setupHomeButtons()

        addLayoutListener()

        // Must follow setupViews, because the location observer needs mapFragment.
        observeData()

        setupAroundMeButtons()

        // The presenter restores from the fragment arguments, which may be null.
        presenter.onRestoreState(arguments)

        // The permission is checked only here, so a permission granted later does not create the
        // provider until the view is created again.
        if (hasCoarseLocationPermission() || hasFineLocationPermission()) {
            activity?.let {

                locationProvider = LocationServices.getFusedLocationProviderClient(it)
            }
        }

        // Back sends the whole task to the background instead of leaving this screen. Bound to
        // the view's lifecycle, so it leaves with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded)
                activity?.moveTaskToBack(true)
        }

        // Set last, so the first updatePadding after view creation re-lays out the sheets even if
        // the section did not change.
        initialStateSync = true

    }

    /**
     * Returns true only while aroundMeDetailsContainer holds a fragment.
     */
    override fun isMapReady(): Boolean = childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) != null

    /**
     * Chooses which detail buttons show for the marker's type, then replaces the details container
     * with a new fragment for the marker.
     */
    override fun showAroundMeDetails(mapMarker: Pair<Float, AroundMeDetails>) {
        // Shelters, Dravetor vehicles and totem vehicles get the details button. Only BlaBlaRide
        // bikes get the continue button. Dravetor stations hide just the continue button. Other types
        // leave both buttons as they are.
        val showsDetailsButton = mapMarker.second.let {
            it is MapBicycleSheltersVo || it is DravetorVehicleVo || it is MapTotemVehicleVo
        }

        if (showsDetailsButton) {
            binding.fabAroundMeDetails.show()
            binding.fabAroundMeDetailsContinue.hide()
        } else {
            // Only BlaBlaRide bikes change buttons in the first branch; other types not handled
            // above leave both buttons as they were.
            when (mapMarker.second) {
                !is MapDravetorStationVo -> {
                    if (mapMarker.second is MapBlaBlaRideBikeVo) {
                        binding.fabAroundMeDetailsContinue.show()
                        binding.fabAroundMeDetails.hide()
                    }
                }
                is MapDravetorStationVo -> {
                    binding.fabAroundMeDetailsContinue.hide()
                }
            }
        }
        // The fragment gets the marker's distance (first value), the marker itself and the map's
        // last location, which may be null.
        val fragmentResult = AroundMeDetailsFragment().apply {
            arguments = Bundle().apply {
                putFloat("EXTRA_MARKER_DISTANCE", mapMarker.first)
                putParcelable("EXTRA_MAP_MARKER", mapMarker.second)
                putParcelable("EXTRA_USER_POSITION", mapFragment?.getLastLocation())
            }
        }

        // Each call adds one back stack entry, so showing several markers in turn stacks entries
        // until clearSearchResults pops them all.
        childFragmentManager.beginTransaction().run {
            replace(R.id.aroundMeDetailsContainer, fragmentResult, "")
            // Added to the back stack so that clearSearchResults can remove it, with those of the markers shown before.
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Ends the loading state first, so the lists appear as the adapter gets the new points of
     * interest.
     */
    override fun showClusterMarkers(pois: List<Pair<Float, Any>>) {
        setLocationEnabled(false)
        aroundMeAdapter?.setPois(pois)
    }

    /**
     * The filter is handed to the map fragment only; the adapter's filters follow section changes
     * instead.
     */
    override fun setFilter(filterType: FilterType) {
        mapFragment?.setFilter(filterType)
    }

    override fun showMarkerDetails(marker: MapMarkerVo) {
        mapFragment?.showMarker(marker)
    }

    /**
     * Called from the map's loaded callback set in onMapReady, and passed on to the presenter.
     */
    override fun onMapLoaded() {
        presenter.onMapLoaded()
    }

    /**
     * Animates the camera to the last known location at zoom 18. It does nothing without a
     * provider or when the provider has no last location.
     */
    private fun onRecenterButtonClick(it: View) {
        locationProvider?.lastLocation?.addOnSuccessListener { location ->
            location?.let {
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        it.latitude,
                        it.longitude
                    ), 18f
                )
                    .let {
                        mapFragment?.getGoogleMapAccessor()?.animateCamera(it)
                    }
            }
        }
    }

    /**
     * Same camera move as the recenter button, bound to the toolbar's location button.
     */
    private fun onMyLocationButtonClick(it: View) {
        locationProvider?.lastLocation?.addOnSuccessListener { location ->
            location?.let {
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        it.latitude,
                        it.longitude
                    ), 18f
                )
                    .let {
                        mapFragment?.getGoogleMapAccessor()?.animateCamera(it)
                    }
            }
        }
    }

    /**
     * Same camera move again, bound to the right button, which shows only while the around-me
     * sheet is collapsed or half-expanded.
     */
    private fun onLocateButtonClick(it: View) {
        locationProvider?.lastLocation?.addOnSuccessListener { location ->
            location?.let {
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        it.latitude,
                        it.longitude
                    ), 18f
                )
                    .let {
                        mapFragment?.getGoogleMapAccessor()?.animateCamera(it)
                    }
            }
        }
    }

    /**
     * MapPointSectionVo markers are always left out before markers reach the presenter.
     */
    private fun onMarkersLoaded(markers: List<MapMarkerVo>) {
        presenter.showMapMarkers(
            markers.filter {
                !(
                        it is MapPointSectionVo
                        )
            }
        )
    }

    /**
     * The location goes to the presenter as a map click, and then the last marker list is sent
     * again with the same filter.
     */
    private fun onLocationChanged(lng: LatLng) {
        presenter.onMapClick(lng)

        // Skipped while markerUpdates has no value yet.
        poiSingleton.markerUpdates.value?.let { markers ->
            presenter.showMapMarkers(markers.filter {
                !(
                        it is MapPointSectionVo
                        )
            })

        }
    }

    /**
     * Called once the map fragment's GoogleMap is ready. Map settings come first, then the
     * presenter, then the user's position, and last the sheet padding.
     */
    private fun onMapReady(googleMap: GoogleMap) {
        // Turns off the map's built-in toolbar.
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.setOnMapLoadedCallback { onMapLoaded() }
        // Map controls follow the current section, the same way updatePadding sets them.
        mapFragment?.getGoogleMapAccessor()?.uiSettings?.setMyLocationButtonEnabled(presenter.getCurrentSection().mapControlsEnabled)

        // The presenter is told the map is ready before the position lookup, whose result it
        // records or answers by clearing markers.
        presenter.onMapReady()
        mapFragment
            ?.getMyPosition(
                { pos -> presenter.recordPosition(pos) },
                { presenter.clearMarkers() }
            )

        // Pads the map for the home sheet's stored state now that the map exists; earlier padding
        // calls skip the map while it is not ready.
        updateSheetPeek(presenter.getBottomSheetState(), binding.homeBottomSheet)
    }

    /**
     * Both detail buttons act on whichever details fragment is currently in the container, and do
     * nothing when there is none.
     */
    private fun onAroundMeDetailsClick(it: View) {
        (childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as? AroundMeDetailsFragment)?.notifyReady()
    }

    private fun onAroundMeContinueClick(it: View) {
        (childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as? AroundMeDetailsFragment)?.scrollToTop()
    }

    /**
     * Hides the details buttons and turns sheet sync back on before the presenter handles back.
     */
    private fun onHomeBackClick(it: View) {
        binding.fabAroundMeDetailsContinue.hide()
        binding.fabAroundMeDetails.hide()
        canSyncSheetState = true
        presenter.onBackPressed()
    }

    /**
     * Opens the menu through toolbarHost, or does nothing while it is null.
     */
    private fun onMenuClick(it: View) {
        toolbarHost?.openMenu()
    }

    /**
     * Logs an analytics event, then calls the presenter's long-click handler with the user's
     * position or null.
     */
    private fun onOuAllonsNousClick(it: View) {
        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent(
                "Homepage",
                "homepage_ou_allons_nous"
            )
        )
        mapFragment
            ?.getMyPosition(
                { pos -> presenter.onMapLongClick(pos) },
                { presenter.onMapLongClick(null) }
            )
    }

    /**
     * The two top and bottom images log different analytics labels but make the same presenter
     * call.
     */
    private fun onSosHpClick(it: View) {
        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent(
                "RTM Alerte",
                "alerte_sos_hp"
            )
        )
        presenter.onSosClick()
    }

    private fun onSosAdmClick(it: View) {
        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent(
                "RTM Alerte",
                "alerte_sos_adm"
            )
        )
        presenter.onSosClick()
    }

    /**
     * The edit button in every favorite section leads to this single presenter call.
     */
    private fun onFavoriteEditClick(it: View) {
        presenter.onPlaceSheetDismissed()
    }
}
