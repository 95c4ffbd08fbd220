/*
 * Runs the itinerary home screen: a child map fragment sits under a bottom sheet whose list shows
 * history and favorite places. Taps on places, the locate button and map clicks arriving over
 * EventBus go to the presenter, which pushes history, favorites and banners back through the
 * ItineraryHomeView methods. On each resume the sheet's state is read from the presenter, and
 * later state changes are reported back to it and drive map padding and motion layout progress.
 * Order matters: setupViews finds the map fragment in onViewCreated before onViewStateRestored
 * waits for its map, and map clicks are received only between onStart and onStop.
 */
package com.dalsanex.rtm.ui.itinerary.home

import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.itinerary.adapter.ItineraryAdapter
import analytics.AnalyticsManager
import analytics.TrackingEvent
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo
import com.dalsanex.rtm.ui.map.MapsFragment
import traffic.ui.DividerDecoration
import traffic.ui.LocationFragment
import traffic.ui.fadeIn
import app.itinerary3.ItineraryHomeView
import app.ui.binding.MainScreenBinding
import app.filter.ClickOnMapEvent
import swipe.SwipeCallback
import app.util.getStatusBarHeight
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.CameraUpdateFactory

class ItineraryFragment : LocationFragment(), ItineraryHomeView {

    // ── UI ────────────────────────────────────────────────────────────────────

    private lateinit var binding: MainScreenBinding

    /**
     * Each place tap first asks the map for the current position. On success the coordinates go
     * with the item to startSearchItinerary, and on failure nulls go instead, so a search starts
     * either way. While mapsFragment is still null, taps do nothing.
     */
    private val historyAdapter = ItineraryAdapter(
        onHistoryPlaceClickListener = { item ->
            mapsFragment?.getMyPosition(
                success = { presenter.startSearchItinerary(it.latitude, it.longitude, item, null) },
                failure = { presenter.startSearchItinerary(null, null, item, null) }
            )
        },
        onFavoritePlaceClickListener = { book ->
            mapsFragment?.getMyPosition(
                success = { presenter.startSearchItinerary(it.latitude, it.longitude, null, book) },
                failure = { presenter.startSearchItinerary(null, null, null, book) }
            )
        },
        onAddFavoriteClickListener = { bookmarkType -> presenter.onFavoritePlaceTypeSelected(bookmarkType) },
        onAddFavoritePlaceClickListener = { place -> presenter.onPlaceSelected(place) },
        onManageFavoriteClickListener = { presenter.onManageFavoritesClick() }
    )

    /**
     * Set in setupViews from the child fragment manager and null before that, which is why every
     * map call goes through a safe call.
     */
    private var mapsFragment: MapsFragment? = null
    /**
     * Only ever cleared, when the sheet settles half expanded; no shown code sets it to true.
     */
    private var mapExpanded = false
    /**
     * Holds the callback added by the last setupBottomSheet so the next call can remove it first;
     * without it, each onResume would stack one more callback on the sheet.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    /**
     * Must be assigned before onViewCreated, which calls onRestoreState, and before any adapter or
     * button listener fires.
     */
    override lateinit var presenter: ItinerarySearchView

    /**
     * Set only when a fine or coarse location permission is held at view creation; without one,
     * the add button's my-location tap does nothing.
     */
    private var locationHelper: FusedLocationProviderClient? = null

    // ── ItineraryHomeView ─────────────────────────────────────────────────────

    override fun getRootViews(): ArrayList<View> = arrayListOf(binding.closeButton)

    override fun showHistory(historyPlaces: List<HistoryPlaceVo>) {
        historyAdapter.updateHistory(historyPlaces)
    }

    override fun showFavorites(favoritePlaces: List<FavoritePlaceVo>) {
        historyAdapter.updateFavorites(favoritePlaces)
    }

    override fun showFavoriteBanner(added: Boolean) {
        // If toolbarHost is null, no banner is shown.
        toolbarHost?.showBanner(if (added) "Favori ajouté" else "Favori supprimé")
    }

    override fun reloadMap()          { mapsFragment?.reload() }
    override fun reloadPlaceHistories()          { presenter.reloadPlaceHistories() }

    override fun observeState(isUpdateAvailable: LiveData<Boolean>) {
        // Tied to the view's lifecycle owner, so updates stop with the view; true shows
        // counterText and false removes it from the layout.
        isUpdateAvailable.observe(viewLifecycleOwner) { isAvailable ->
            binding.counterText.visibility = if (isAvailable!!) View.VISIBLE else View.GONE
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainScreenBinding.inflate(inflater, container, false)
        // Bound to the view's lifecycle, so it leaves with the view; isAdded is still checked.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) NavHostFragment.findNavController(this@ItineraryFragment).navigateUp()
        }
        return binding.root
    }

    /**
     * onMapClick receives ClickOnMapEvent only while registered here, between onStart and onStop.
     */
    override fun onStart() { super.onStart(); EventBus.getDefault().register(this) }
    override fun onStop()  { super.onStop();  EventBus.getDefault().unregister(this) }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the sheet returns to the state the presenter holds.
        setupBottomSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupButtons()
        // Comes after setupViews so the adapter and map fragment exist before the presenter can
        // push data back.
        presenter.onRestoreState(savedInstanceState)
        if (hasFineLocationPermission() || hasCoarseLocationPermission()) {
            activity?.let { locationHelper = LocationServices.getFusedLocationProviderClient(it) }
        }
    }

    // Map padding and centering must wait until the map is ready; the map's fragment makes its view,
    // and so its map, only after this one's onViewCreated
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        mapsFragment?.getMapAsync { applyMapLayout() }
    }

    // ── Events ────────────────────────────────────────────────────────────────

    @Subscribe
    fun onMapClick(event: ClickOnMapEvent) {
        presenter.onSearchResultSelected(event)
    }

    // ── Setup ─────────────────────────────────────────────────────────────────

    private fun setupViews() {
        binding.itemList.apply {
            adapter = historyAdapter
            addItemDecoration(DividerDecoration(requireContext()))
        }
        // If no MapsFragment sits under R.id.mapsFragment, this cast throws.
        mapsFragment = childFragmentManager.findFragmentById(R.id.mapsFragment) as MapsFragment
        binding.addButton.setOnClickListener { onMyLocationClick(it) }

        // This callback stays attached for the view's life, apart from sheetCallback; it hides the
        // add button only while the sheet is fully expanded and shows it in every other state,
        // dragging and settling included.
        BottomSheetBehavior.from(binding.contentFrame)
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.d("BottomSheetState", "onStateChanged: $newState")
                    binding.addButton.visibility = if (newState == BottomSheetBehavior.STATE_EXPANDED) View.GONE else View.VISIBLE
                }
            })

        // Swiping a history entry away hands it to the presenter
        ItemTouchHelper(
            SwipeCallback(requireContext(), R.color.swipe_background, R.drawable.ic_delete, 0, 4,
                object : SwipeCallback.Listener {
                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
                        // A swipe ends in onHistoryItemClick with the value from adapterPosition. A null
                        // holder skips it.
                        viewHolder?.adapterPosition?.let { onHistoryItemClick(it) }
                    }
                    // Returning false refuses drag-to-reorder, so only swipes act on items.
                    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) = false
                })
        ).attachToRecyclerView(binding.itemList)
    }

    private fun setupButtons() {
        binding.progressBinding.rootView.setOnClickListener { onLocateClick(it) }
        binding.closeButton.setOnClickListener { onBackClick(it) }
        binding.bannerImage.setOnClickListener { onSosClick(it) }
    }

    private fun setupBottomSheet() {
        // Created but never attached to the sheet
        val defaultCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) scrollListToTop()
            }
        }
        val betweenCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                updateSheetProgress(slideOffset)
            }
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the three resting states reach the presenter; dragging, settling and hidden
                // are never stored, so getBottomSheetState on the next resume returns a state
                // reported here or the presenter's own starting value.
                if (newState in listOf(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED))
                    presenter.onBottomSheetStateChanged(newState)
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED     -> scrollListToTop()
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> hideSheetProgress()
                }
                if (mapExpanded && newState == BottomSheetBehavior.STATE_HALF_EXPANDED) mapExpanded = false
                // Called for every state, but only collapsed and half expanded change the padding.
                updateMapPadding(newState, bottomSheet)
            }
        }
        // The stored value is a BottomSheetBehavior state constant.
        val initialSheetState = presenter.getBottomSheetState()
        if (initialSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
            // A collapsed start puts the motion layout at its end, the same place
            // updateSheetProgress gives at offset 0, where progress is 1 - 0 = 1.
            binding.motionLayout.transitionToEnd()
        }
        // The state is set while the previous resume's callback is still attached and before the
        // new one is added.
        BottomSheetBehavior.from(binding.contentFrame).state = initialSheetState
        sheetCallback?.let { BottomSheetBehavior.from(binding.contentFrame).removeBottomSheetCallback(it) }
        sheetCallback = betweenCallback
        BottomSheetBehavior.from(binding.contentFrame).addBottomSheetCallback(betweenCallback)
    }

    // ── Map ───────────────────────────────────────────────────────────────────

    private fun applyMapLayout() {
        context?.let {
            // Turns off the map toolbar.
            mapsFragment?.getGoogleMap()?.uiSettings?.isMapToolbarEnabled = false
            // The action bar fades in only once centering on the user has finished.
            mapsFragment?.centerToMyPosition { binding.actionBar.fadeIn() }
            val statusBarHeightPx = getStatusBarHeight(resources)
            val navigationBarHeightPx = resources.getDimensionPixelSize(R.dimen.map_bottom_padding)
            // Uses map_bottom_padding for the bottom; the next collapsed or half-expanded sheet
            // state replaces it through updateMapPadding.
            mapsFragment?.getGoogleMap()?.setPadding(0, statusBarHeightPx, 0, navigationBarHeightPx)
        }
    }

    private fun onMyLocationClick(view: View) {
        // The last known location can be null when none is cached; then the camera stays where it
        // is.
        locationHelper?.lastLocation?.addOnSuccessListener { location: Location? ->
            location?.let {
                val bounds = LatLng(it.latitude, it.longitude)
                // Zooms to level 18 on the single point, despite the name bounds.
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(bounds, 18f)
                mapsFragment?.getGoogleMap()?.animateCamera(cameraUpdate)
            }
        }
    }

    // ── Click handlers ────────────────────────────────────────────────────────

    private fun onLocateClick(view: View) {
        // Both nulls on failure start a search with no origin and no chosen place.
        mapsFragment?.getMyPosition(
            success = { presenter.startSearchItinerary(it.latitude, it.longitude, null, null) },
            failure = { presenter.startSearchItinerary(null, null, null, null) }
        )
    }

    private fun onBackClick(view: View) { toolbarHost?.openMenu() }

    private fun onSosClick(view: View) {
        // The analytics event is sent before the presenter handles the tap.
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Acme Alerte", "alerte_sos_itineraire"))
        presenter.onSosClick()
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    private fun scrollListToTop()      { binding.itemList.scrollToPosition(0) }
    /**
     * Skipped when the fragment has no context, as after detaching.
     */
    private fun hideSheetProgress()    { context?.let { binding.motionLayout.transitionToStart() } }

    private fun onHistoryItemClick(position: Int) {
        // If the list's adapter is not an ItineraryAdapter, or no history place is returned for
        // the position, nothing is deleted.
        val item = (binding.itemList.adapter as? ItineraryAdapter)?.getHistoryPlace(position)
        // The entry's type and value are what the presenter gets to find the entry to delete.
        item?.let { presenter.deleteHistoryEntry(it.type, it.value) }
    }

    private fun updateMapPadding(newState: Int, view: View) {
        context?.let { _ ->
            val bottomPadding = when {
                // Padding changes only when the sheet view is visible; expanded, dragging,
                // settling and hidden states, or a hidden sheet, reach the else and return with
                // the padding left as it was.
                newState == BottomSheetBehavior.STATE_HALF_EXPANDED && view.visibility == View.VISIBLE ->
                    resources.getDimensionPixelSize(R.dimen.sheet_half_expanded_height)
                newState == BottomSheetBehavior.STATE_COLLAPSED && view.visibility == View.VISIBLE ->
                    resources.getDimensionPixelSize(R.dimen.sheet_collapsed_height)
                else -> return
            }
            val statusBarHeight = getStatusBarHeight(resources)
            // Keeps the status bar inset on top while the bottom follows the sheet height.
            mapsFragment?.getGoogleMap()?.setPadding(0, statusBarHeight, 0, bottomPadding)
        }
    }

    private fun updateSheetProgress(slideOffset: Float) {
        context?.let {
            // Offsets below 0, between collapsed and hidden, are skipped. For example, offset 0.25
            // gives progress 1 - 0.25 * 2.2 = 0.45, and offset 0 gives 1.
            if (slideOffset in 0.0..1.0) {
                // Any exception from setProgress is caught and printed, so a bad progress value
                // never stops the slide.
                try { binding.motionLayout.setProgress(1f - slideOffset * 2.2f) }
                catch (e: Exception) { e.printStackTrace() }
            }
        }
    }
}
