/*
 * Shows itinerary sections as a snapping card list over an embedded map, and forwards clicks,
 * settled scrolls and layout changes to a presenter. After the view is created it wires the list,
 * snap helper, map and buttons, then asks the presenter to restore state from the arguments.
 * Whenever the list settles or is laid out again, the snapped card's position goes to the
 * presenter and the map padding is recomputed from that card's height. The presenter calls back
 * through updateItinerary, scrollToPosition and showLiveMap.
 */
package com.dalsanex.rtm.ui.itinerary.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.itinerary5.ItineraryDetailAdapter
import res.ViewIds
import app.ui.binding.PlayerControlsBinding
import widget.DotItemDecoration
import app.util.UiUtils
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.ui.map.MapsFragment
import contract.LiveItineraryView
import traffic.ui.LocationFragment
import traffic.ui.ViewUtils
import viewmodel.TrafficViewModel
import com.google.android.gms.maps.GoogleMap

class LiveItineraryFragment : LiveItineraryView, LocationFragment() {
    /**
     * Assigned in onCreateView; every setup and callback method reads it, so none may run before
     * the view is inflated.
     */
    private lateinit var binding: PlayerControlsBinding
    /**
     * Null until setupRecyclerView runs; snapToCurrentItem and updateMapPadding do nothing while
     * it is null.
     */
    private var snapHelper: PagerSnapHelper? = null
    override lateinit var presenter: ItineraryLiveView
    private val adapter = ItineraryDetailAdapter()
    private var mapsFragment: MapsFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupClickListeners()
        // Restore comes last so presenter callbacks such as scrollToPosition or updateItinerary
        // find the list, adapter and listeners already in place.
        presenter.onRestoreState(arguments)
    }

    private fun setupClickListeners() {
        binding.apply {
            nextButton.setOnClickListener(this@LiveItineraryFragment::onMapToggleClick)
            previousButton.setOnClickListener(this@LiveItineraryFragment::onHeaderButtonClick)
            floatingButton.setOnClickListener(this@LiveItineraryFragment::onMenuFabClick)
        }
    }

    private fun setupRecyclerView() {
        snapHelper = PagerSnapHelper().also { helper ->
            binding.sectionList.apply {
                setHasFixedSize(true)
                setAdapter(this@LiveItineraryFragment.adapter)

                mapsFragment = childFragmentManager.findFragmentById(ViewIds.mapFragment) as MapsFragment
                mapsFragment?.getMapAsync(this@LiveItineraryFragment::onMapReady)

                // Attaching makes scrolls settle on a single child, which findSnapView later
                // returns as the current card.
                helper.attachToRecyclerView(binding.sectionList)

                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Reacting only to the idle state reports the position once per settled
                        // scroll instead of on every scrolled frame.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            this@LiveItineraryFragment.onScrollIdle()
                        }
                    }
                })

                // A relayout, such as a resized list, re-runs the snap handling, so the map
                // padding follows a card whose height changed.
                addOnLayoutChangeListener(::onLayoutChanged)
                this@LiveItineraryFragment.context?.let { ctx ->
                    addItemDecoration(DotItemDecoration(ctx))
                }
            }
        }
    }

    private fun onMapReady(googleMap: GoogleMap) {
        refreshMapPadding()
    }

    private fun onMapToggleClick(view: View) {
        presenter.showEmptyState()
    }

    private fun onHeaderButtonClick(view: View) {
        presenter.showBack()

    }

    override fun updateItinerary(sections: List<SectionVo>, trafficSingleton: TrafficViewModel) {
        adapter.updateSections(sections, trafficSingleton)
    }

    private fun onLayoutChanged(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        snapToCurrentItem()
    }

    private fun onMenuFabClick(view: View) {
        presenter.scrollToTop()
    }

    private fun snapToCurrentItem() {
        // The chain stops without effect if there is no helper, layout manager or snap view;
        // padding is still updated when a snap view exists but its position lookup yields nothing.
        snapHelper?.let { helper ->
            helper.findSnapView(binding.sectionList.layoutManager)?.let { snapView ->
                binding.sectionList.layoutManager?.getPosition(snapView)?.let {
                    presenter.moveToPosition(it, true)
                }

                updateMapPadding(snapHelper)
            }
        }
    }

    private fun onScrollIdle() {
        snapToCurrentItem()
    }

    // Keeps the map clear of the status bar and of the card shown over it
    private fun updateMapPadding(snapHelper: PagerSnapHelper?) {
        // Example: status bar 24, card 300 and next button 48 give top padding 24 and bottom
        // padding 348.
        var topPadding: Int
        var snapView = snapHelper?.findSnapView(binding.sectionList.layoutManager)
        val rect = UiUtils.getStatusBarHeight(resources)
        snapView?.let { view ->
            val defaultPadding = view.height
            topPadding = defaultPadding
            // Skipped while the map is not yet available; onMapReady calls back here once it is.
            mapsFragment?.getGoogleMap()?.apply {
                setPadding(
                    0,
                    rect,
                    0,
                    topPadding + binding.nextButton.height
                )
            }
            // Loading is hidden only once a snapped card exists, so it stays up until the first
            // card has been laid out.
            presenter.hideLoading()
        }
    }

    private fun refreshMapPadding() {
        updateMapPadding(snapHelper)
    }

    override fun getRootViews(): ArrayList<View> {
        // Only the floating button is reported as a root view.
        return arrayListOf(binding.floatingButton)
    }

    override fun scrollToPosition(position: Int) {
        // Jumps straight through the layout manager; nothing happens if none is set.
        binding.sectionList.layoutManager?.scrollToPosition(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerControlsBinding.inflate(inflater, container, false)

        // Bound to the view's lifecycle, so the callback leaves with the view; isAdded keeps
        // navigation from running once the fragment is removed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = {
            if (isAdded) {
                findNavController().navigateUp()
            }
        })

        return binding.root
    }

    override fun showLiveMap() {
        // Fading only while not fully opaque keeps repeated calls from restarting the animation.
        if (binding.overlay.alpha < 1) {
            ViewUtils.fadeIn(binding.overlay)
        }
    }
}
