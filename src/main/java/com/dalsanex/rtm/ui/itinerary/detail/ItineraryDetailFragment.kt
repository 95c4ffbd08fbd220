/*
 * Shows an itinerary as a map with a bottom sheet listing its sections. The presenter gets the
 * fragment arguments in onCreate, then fills the view through showSections, scrollToSection,
 * hideLoading and the reminder dialog. Taps on a section, the content area and the fab go back to
 * it. On each pause the sheet's state is passed to the presenter, and scrollToSection sets a state
 * on the same sheet.
 */
package com.dalsanex.rtm.ui.itinerary.detail

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import app.ui.binding.MainContentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.ui.map.MapsFragment
import app.itinerary.detail.ItineraryDetailArgs
import app.itinerary.detail.ItineraryView
import app.itinerary2.ItineraryAdapter
import javax.inject.Inject
import app.res.DimenIds
import app.res.ResourceIdsDelta
import app.res.ViewIds2
import androidx.navigation.fragment.NavHostFragment
import traffic.ui.LocationFragment
import traffic.ui.fadeIn
import app.util.UiUtils
import viewmodel.TrafficViewModel

class ItineraryDetailFragment : LocationFragment(), ItineraryView {
    @Inject
    override lateinit var presenter: ItineraryDetailView

    @Inject
    lateinit var trafficSingleton: TrafficViewModel

    /**
     * Navigation arguments, read lazily from the fragment's arguments; tripPlan is first read in
     * onCreate to build the adapter.
     */
    val viewModel: ItineraryDetailArgs by navArgs()
    private lateinit var binding: MainContentBinding
    private var sectionAdapter: ItineraryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets the arguments before the adapter, whose callbacks call into it, is
        // built.
        presenter.onRestoreState(arguments)
        // Created once per fragment instance, not per view, so it outlives view recreation and is
        // attached to the list again in showSections, once it holds the sections its header reads.
        sectionAdapter =
            ItineraryAdapter(
                viewModel.tripPlan,
                requireContext()
                    .resources.displayMetrics.density,
                { position -> presenter.navigateToLive(position) },
                { time, liveActivity -> presenter.setReminder(time, liveActivity) },
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MainContentBinding.inflate(inflater, container, false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) NavHostFragment.findNavController(this@ItineraryDetailFragment).navigateUp()
        }
        return binding.root
    }

    /**
     * Only the fab is reported to the base class as a root view.
     */
    override fun getRootViews(): ArrayList<View> {
        return arrayListOf<View>(
            binding.fab,
        )
    }

    override fun onPause() {
        super.onPause()
        // BottomSheetBehavior.from throws unless the header's layout params carry a
        // BottomSheetBehavior; the current state goes to the presenter.
        presenter.setSelectedTab(BottomSheetBehavior.from(binding.header).state)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, when the view already exists.
        presenter.showEmptyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    // The map's fragment makes its view, and so its map, only after this one's onViewCreated
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupMap()
    }

    private fun setupMap() {
        (childFragmentManager.findFragmentById(ViewIds2.mapContainer) as MapsFragment?)
            ?.getMapAsync {
                val rect = Rect()
                binding.header.getGlobalVisibleRect(rect)
                // Top padding is the status bar height and bottom padding a fixed dimension, e.g.
                // 24 px and 200 px shift the camera centre 88 px above the map's middle.
                it.setPadding(
                    0,
                    UiUtils.getStatusBarHeight(
                        resources,
                    ),
                    0,
                    resources.getDimensionPixelSize(DimenIds.mapBottomPadding),
                )
            }
    }

    private fun setupListeners() {
        binding.content.setOnClickListener { presenter.navigateToLive(null) }
        // The fab routes back through the presenter instead of the nav controller used by the back
        // callback.
        binding.fab.setOnClickListener { presenter.onBackPressed() }
    }

    override fun showReminderSetDialog() {
        context?.let {
            AlertDialog
                .Builder(it)
                .setTitle(ResourceIdsDelta.detailDialogTitle)
                .setMessage(ResourceIdsDelta.detailDialogMessage)
                .setPositiveButton(
                    android.R.string.ok,
                ) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    override fun scrollToSection(position: Int) {
        // The value is used as a sheet state, not a list index, so it must be one that setState
        // accepts.
        BottomSheetBehavior.from(binding.header).state = position
    }

    override fun showSections(
        groupedSections: List<SectionVo>,
        allSections: List<SectionVo>,
        trafficSingleton: TrafficViewModel,
        liveActivity: Boolean,
    ) {
        // The trafficSingleton parameter shadows the injected field of the same name, so the
        // adapter gets the one the presenter passes.
        sectionAdapter?.updateSections(groupedSections, allSections, trafficSingleton, liveActivity)
        binding.list.setAdapter(sectionAdapter)
    }

    override fun hideLoading() {
        // Loading ends by fading the frame in, not by hiding a separate loader.
        binding.frame.fadeIn()
    }
}
