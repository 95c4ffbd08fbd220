/*
 * Shows traffic for one line or parking, with a toggle to subscribe to its alerts. The presenter
 * drives the screen through setTitle, showSegment and showTraffics. onViewCreated applies the
 * toolbar and then hands the navigation arguments bundle to presenter.onRestoreState. A toggle
 * change updates the segment at once and calls presenter.toggleSubscription. If that reports an
 * error, the segment, the toggle and a second, separately inflated list binding are rolled back.
 */
package com.dalsanex.rtm.ui.traffic.traffics_for_line

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import traffic.ui.LocationFragment
import app.ui.binding.RecyclerFrameBinding as FragmentSegmentsBinding
import app.ui.binding.FragmentTrafficsForLineBinding
import javax.inject.Inject
import app.res.DimenIds
import traffic.holder.SpacingItemDecoration
import traffic.holder.TrafficSectionAdapter
import app.traffic2.TrafficView
import app.traffic2.TrafficsForLineFragmentArgs
import app.traffic2.TrafficsForLineView

class TrafficsForLineFragment : LocationFragment(), TrafficsForLineView {

    // Navigation arguments of this screen
    private val viewModel: TrafficsForLineFragmentArgs by navArgs()
    private lateinit var binding: FragmentTrafficsForLineBinding
    /**
     * Inflated alongside binding but never returned as the view; it is only used to refresh its
     * item list after a failed subscription change.
     */
    private lateinit var bindingSegments: FragmentSegmentsBinding

    /**
     * Gets the restored arguments, traffic clicks and subscription changes from this screen.
     */
    @Inject
    override lateinit var presenter: TrafficView

    override fun setTitle(title: String) {
        // Prefixes the given title with the fixed label "Trafic".
        binding.toolbar.setTitle("Trafic $title")
    }

    /**
     * The toggle state mirrors segment.isSubscribed, and the button label depends on whether the
     * segment is a parking. The toggle and button listeners are replaced on each call, so they act
     * on the latest segment.
     */
    override fun showSegment(segment: SegmentVo) {
        with(binding) {
            if (segment.isSubscribed) {
                alertToggle.setToggleOn(false)
            } else {
                alertToggle.setToggleOff(false)
            }
            alertButton.setText(
                if (segment.type == SegmentVo.Type.PARKING) "Ajouter ce parking et être alerté" else "Ajouter cette ligne et être alerté"
            )
            alertToggle.setOnToggleChanged { isChecked ->
                onSubscribeToggled(segment, this@TrafficsForLineFragment, isChecked)
            }
            alertButton.setOnClickListener {
                // The button does not act on its own; it flips the same alert toggle.
                onAlertClick(this, it)
            }
        }
    }

    override fun showTraffics(traffics: List<TrafficVo>) {

        // Row clicks are handed straight to the presenter.
        val adapter =
            TrafficSectionAdapter(traffics, onClick = { traffic ->
                presenter.onTrafficClicked(traffic)
            })
        binding.trafficList.layoutManager = LinearLayoutManager(
            binding.trafficList.context,
            RecyclerView.VERTICAL, false
        )
        // Adds spacing between rows, with the dimension resource converted to pixels.
        binding.trafficList.addItemDecoration(
            SpacingItemDecoration(
                binding.trafficList.resources.getDimensionPixelSize(
                    DimenIds.itemSpacing
                )
            )
        )
        binding.trafficList.adapter = adapter

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentTrafficsForLineBinding.inflate(inflater, container, false)
        bindingSegments = FragmentSegmentsBinding.inflate(inflater, container, false)

        // Bound to the view's lifecycle; isAdded prevents navigating from a detached fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) {
                findNavController().navigateUp()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyToolbar(binding.toolbar)
        // Runs after the toolbar is applied so that setTitle, called by the presenter, has a
        // toolbar to write to.
        presenter.onRestoreState(viewModel.toBundle())
    }

    companion object {
        private fun getBindingSegments(fragment: TrafficsForLineFragment): FragmentSegmentsBinding {
            return fragment.bindingSegments
        }

        private fun onSubscribeToggled(
            segment: SegmentVo,
            fragment: TrafficsForLineFragment,
            isChecked: Boolean
        ) {
            // Updates the segment before the presenter answers, so the screen already shows the
            // new state.
            segment.isSubscribed = isChecked
            fragment.presenter.toggleSubscription(segment) { hasError ->
                if (hasError) {
                    // Rolls back on error; for example, checking the toggle sets isSubscribed to
                    // true, an error sets it back to false, and the branch below switches the
                    // toggle off.
                    segment.isSubscribed = !segment.isSubscribed
                    if (segment.isSubscribed) {
                        fragment.binding.alertToggle.setToggleOn(false)
                    } else {
                        fragment.binding.alertToggle.setToggleOff(false)
                    }
                    // Redraws every row of the separate segments list so it matches the restored
                    // value.
                    getBindingSegments(fragment).itemList.adapter?.notifyDataSetChanged()
                }
            }
        }

        private fun onAlertClick(binding: FragmentTrafficsForLineBinding, view: View) {
            binding.alertToggle.toggle()
        }
    }

}
