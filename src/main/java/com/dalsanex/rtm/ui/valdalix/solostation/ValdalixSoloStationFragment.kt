/*
 * Shows one station's escalators grouped by type, under a panel that names the line and station
 * and is tinted with the line's color. The presenter receives the fragment arguments in
 * onViewCreated and replies through showLineInfo, showGroupedValdalix or showEmptyState. A back
 * callback registered in onCreateView pops this destination off the navigation back stack instead
 * of letting the activity handle Back.
 */
package com.dalsanex.rtm.ui.valdalix.solostation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.util.parseColorOrDefault
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorTypeVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import traffic.ui.ColorUtils
import traffic.ui.DividerDecoration
import traffic.ui.LocationFragment
import traffic.ui.StickyHeaderDecoration
import traffic.ui.show
import app.ui.binding.ListPanelBinding
import app.escalator2.EscalatorAdapter
import escalator.presentation.EscalatorListPresenter
import escalator.presentation.EscalatorListView
import androidx.navigation.fragment.NavHostFragment

class ValdalixSoloStationFragment :
    LocationFragment(),
    EscalatorListView {

    private lateinit var binding: ListPanelBinding

    override lateinit var presenter: EscalatorListPresenter

    override fun showEmptyState() {
        // Only headerText is revealed, and the list and its adapter are left untouched.
        binding.headerText.show()
    }

    override fun showGroupedValdalix(valdalix: Map<EscalatorTypeVo, List<EscalatorVo>>) {
        // The method returns without changes when the fragment is detached, since
        // DividerDecoration needs a context.
        val context = context ?: return
        // Each map key forms a section of the list. The adapter is set first, then the sticky
        // header decoration, which takes the RecyclerView itself, and then the dividers.
        binding.recyclerList.adapter = EscalatorAdapter(valdalix)
        binding.recyclerList.addItemDecoration(StickyHeaderDecoration(binding.recyclerList))
        binding.recyclerList.addItemDecoration(DividerDecoration(context))
    }

    override fun showLineInfo(color: String?, lineName: String, stationName: String) {
        // countText shows the station name, and the panel title shows the line name.
        binding.countText.text = stationName
        binding.panel.panelTitle.text = lineName
        // color is nullable and passed directly to parseColorOrDefault. The filter tints the
        // existing background drawable.
        binding.panel.panelDivider.background.colorFilter = ColorUtils.colorFilter(parseColorOrDefault(color))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListPanelBinding.inflate(inflater, container, false)

        // Bound to the view's lifecycle, so it leaves with the view. The isAdded check keeps it
        // from navigating once this fragment is gone.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) {
                NavHostFragment.findNavController(this@ValdalixSoloStationFragment).popBackStack()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withSetupNavigation(binding.toolbar)

        (activity as AppCompatActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity?)?.supportActionBar?.setDisplayShowHomeEnabled(true)
        // The binding is already inflated at this point, so show calls that the presenter makes
        // from onRestoreState can write to the views.
        presenter.onRestoreState(arguments)
    }
}
