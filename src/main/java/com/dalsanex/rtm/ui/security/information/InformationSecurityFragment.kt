/*
 * Shows a toolbar screen whose six tappable areas each log an analytics event and then ask the
 * presenter to open a help topic, the profile or the alert history. onCreateView inflates the
 * binding and sets a tinted navigation icon. onViewCreated runs after it and wires the back press
 * and the click listeners, so the binding must already exist by then. The presenter is supplied
 * from outside and handles all navigation except going up.
 */
package com.dalsanex.rtm.ui.security.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.res.ColorRes
import app.res.ResourceIds
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.ToolbarLayoutBinding
import traffic.ui.LocationFragment
import traffic.ui.ViewUtils

class InformationSecurityFragment : LocationFragment(), InformationSecurityView {
    /**
     * Must be assigned before any tap reaches a listener, or the lateinit access throws.
     */
    override lateinit var presenter: app.security2.InformationSecurityContract
    private lateinit var binding: ToolbarLayoutBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment host adds the returned root to container
        // itself.
        binding = ToolbarLayoutBinding.inflate(inflater, container, false)

        applyToolbar(binding.toolbar)
        // With no context the icon becomes null, which leaves the toolbar without a navigation
        // icon.
        binding.toolbar.navigationIcon = context?.let {
            ViewUtils.getTintedDrawable(
                it, ResourceIds.navigationIcon, ColorRes.navigationIconTint)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle, so it leaves the activity's dispatcher with this
        // fragment's view; the isAdded check keeps a detached fragment from navigating.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) {
                // navigateUp pops back to the previous destination in this fragment's navigation
                // graph.
                NavHostFragment.findNavController(this@InformationSecurityFragment).navigateUp()
            }
        }

        // Each listener logs its event before calling the presenter, so the tap is tracked even if
        // the presenter navigates away.
        binding.headerLayout
            .setOnClickListener {
                AnalyticsManager.getInstance() .track(TrackingEvent.CustomEvent("Example Safety", "alerte_faq_no_reseau"))
                presenter.openNoNetworkHelp()
            }

        binding.contentLayout
            .setOnClickListener {
                AnalyticsManager.getInstance() .track(TrackingEvent.CustomEvent("Example Safety", "alerte_faq_questceque_examplesafety"))
                presenter.openWhatIsItHelp()
            }

        binding.centerLayout
            .setOnClickListener {
                AnalyticsManager.getInstance() .track(TrackingEvent.CustomEvent("Example Safety", "alerte_faq_intervention_agent_examplesafety"))
                presenter.openAgentInterventionHelp()
            }

        binding.rightLayout
            .setOnClickListener {
                AnalyticsManager.getInstance() .track(TrackingEvent.CustomEvent("Example Safety", "alerte_monprofil_burger"))
                presenter.openProfile()
            }

        binding.leftLayout
            .setOnClickListener {
                AnalyticsManager.getInstance() .track(TrackingEvent.CustomEvent("Example Safety", "alerte_historique"))
                presenter.openAlertHistory()
            }

        binding.footerLayout
            .setOnClickListener {
                AnalyticsManager.getInstance() .track(TrackingEvent.CustomEvent("Example Safety", "alerte_faq_cas_use_examplesafety"))
                presenter.openUseCasesHelp()
            }

    }
}
