/*
 * Lets the user pick a place by panning a map under an address field, then confirm it. The views
 * are inflated in onCreateView and bound in onViewCreated, but the map is reached only in
 * onViewStateRestored through setupViews. Once the map is ready it is styled, padded and given
 * camera listeners. After a camera move started with reason 1 settles, a delayed runnable sends
 * the camera target to the presenter. The presenter drives the screen through the
 * AddressSearchView callbacks such as showAddress and enableConfirm.
 */
package com.dalsanex.rtm.ui.itinerary.choice

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import app.ui.binding.FormBinding
import com.dalsanex.rtm.ui.map.MapsFragment
import javax.inject.Inject
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import itinerary.place.AddressSearchActions
import itinerary.place.AddressSearchView
import app.res.ColorRes
import app.res.ResourceIdsDelta
import app.res.ViewIds2
import androidx.navigation.fragment.NavHostFragment
import traffic.ui.LocationFragment
import traffic.ui.applyMapStyle
import traffic.ui.fadeIn

class ItineraryChoiceMapFragment : LocationFragment(), AddressSearchView {
    @Inject
    override lateinit var presenter: AddressSearchActions
    private lateinit var binding: FormBinding
    private var mapsFragment: MapsFragment? = null
    /**
     * Starts false and is only ever set to true, when a camera move starts with reason 1; until
     * then camera idle events trigger no lookup.
     */
    private var cameraGestureActive: Boolean = false

    /**
     * Tied to the looper of the thread that builds the fragment; it delays refreshRunnable.
     */
    private val handler = Handler()
    /**
     * Reads the camera target when it runs, not when posted, so it reports where the camera rests
     * after the delay; each safe call makes it a no-op if the map fragment or map is gone.
     */
    private val refreshRunnable =
        Runnable {
            mapsFragment
                ?.getGoogleMap()
                ?.cameraPosition
                ?.target
                ?.let { presenter.onMapPositionSelected(it) }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FormBinding.inflate(inflater, container, false)
        // Bound to the view's lifecycle, so the callback is removed with the view; the isAdded
        // check keeps it from navigating once the fragment is detached.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) NavHostFragment.findNavController(this@ItineraryChoiceMapFragment).navigateUp()
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onRestoreState(arguments)
        bindAddressClick()
    }

    override fun onDestroyView() {
        // Drops any pending lookup so none reaches the presenter after the view is destroyed.
        handler.removeCallbacks(refreshRunnable)
        super.onDestroyView()
    }

    // The map's fragment makes its view, and so its map, only after this one's onViewCreated
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupViews()
    }

    private fun bindAddressClick() {
        // Bound at view creation; the label's enabled state and colour are left as the layout sets
        // them until enableConfirm.
        binding.label.setOnClickListener { presenter.onAddressConfirmed() }
    }

    private fun setupViews() {
        applyToolbar(binding.toolbar)

        // Needs a MapsFragment under this id among the child fragments; the non-null cast throws
        // if none is found.
        mapsFragment = childFragmentManager.findFragmentById(ViewIds2.mapContainer) as MapsFragment
        mapsFragment?.getMapAsync {
            applyMapStyle(it)
            updateMapPadding(false)
            refreshMap()
        }
    }

    private fun updateMapPadding(center: Boolean) {
        // The fade-in is passed as a callback, so the container appears only when
        // centerToMyPosition invokes it.
        mapsFragment?.centerToMyPosition(center) {
            binding.container.fadeIn()
        }
        // Marks the input's height plus its vertical margins as covered at the bottom, e.g. 120 px
        // tall with 16 px margins gives 152 px; margins count as 0 when the layout params carry
        // none.
        mapsFragment?.getGoogleMap()?.setPadding(
            0,
            0,
            0,
            binding.input.height +
                ((binding.input.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                ((binding.input.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0),
        )
        // Debounce the address lookup once a user-moved camera settles
        mapsFragment?.getGoogleMap()?.setOnCameraIdleListener {
            if (cameraGestureActive) {
                // Removing before posting keeps at most one lookup pending, so a burst of idle
                // events yields one presenter call 200 ms after the last.
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 200)
            }
        }
        mapsFragment?.getGoogleMap()?.setOnCameraMoveStartedListener { reason ->
            if (reason == 1) {
                cameraGestureActive = true
            }
        }
    }

    fun refreshMap() {
        mapsFragment?.reload()
    }

    override fun showTitle(title: String) {
        binding.toolbar.title = title
    }

    /**
     * Skipped while the fragment has no context, that is, when it is not attached.
     */
    override fun showDialog() {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setMessage(ResourceIdsDelta.choiceMapDialogMessage)
                .setTitle(ResourceIdsDelta.choiceMapDialogTitle)
                .setPositiveButton("OK", null)
                .show()
        }
    }

    /**
     * Unlike the other callbacks, requireContext throws if the fragment is not attached.
     */
    override fun showToast() {
        Toast
            .makeText(
                requireContext(),
                ResourceIdsDelta.choiceMapToast,
                Toast.LENGTH_SHORT,
            ).show()
    }

    /**
     * Text and colour change together, and only while attached.
     */
    override fun showAddress(address: String) {
        context?.let {
            binding.input.setText(address)
            binding.input.setTextColor(ContextCompat.getColor(it, ColorRes.textPrimary))
        }
    }

    override fun enableConfirm() {
        context?.let {
            binding.label.isEnabled = true
            binding.label.setTextColor(ContextCompat.getColor(it, ColorRes.textPrimary))
        }
    }
}
