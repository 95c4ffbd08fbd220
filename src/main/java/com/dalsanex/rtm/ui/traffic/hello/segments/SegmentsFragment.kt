/*
 * Shows the segments of one category as a vertical list grouped by route and turns taps on a
 * segment into alert subscription changes. In onViewCreated the presenter restores its state from
 * the fragment arguments. It then receives category indexes through applyCategoryFilter. The
 * listener callback showSegmentsByRoute rebuilds the layout manager, adapter and decorations on
 * every call. A tap toggles the subscription when notification permission is recorded as granted;
 * otherwise it starts a permission request for segments that are not yet subscribed.
 */
package com.dalsanex.rtm.ui.traffic.hello.segments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import traffic.ui.DividerDecoration
import traffic.ui.LocationFragment
import traffic.ui.StickyHeaderDecoration
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import app.common.PermissionPreferences
import app.common.PermissionRequester
import app.ui.binding.RecyclerFrameBinding
import java.util.SortedMap
import javax.inject.Inject
import lines.SegmentListAdapter
import app.traffic.segments.SegmentsByRouteListener
import app.traffic.segments.SegmentView
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel

class SegmentsFragment : LocationFragment(), SegmentsByRouteListener {

    private lateinit var binding: RecyclerFrameBinding
    override lateinit var presenter: SegmentView

    @Inject lateinit var trafficSingleton: TrafficViewModel
    @Inject lateinit var trafficSettings: SegmentViewModel

    // ── Permission / Settings Launchers ──────────────────────────────

    private var settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
    }

    // ── SegmentsByRouteListener ──────────────────────────────────────

    override fun showSegmentsByRoute(segments: SortedMap<String, List<SegmentVo>>) {
        // The whole body is skipped when the fragment has no context, so segments delivered while
        // it is detached are dropped.
        context?.let {
            binding.itemList.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            // Removes every existing decoration so that repeated calls do not stack dividers or
            // sticky headers on top of earlier ones.
            while (binding.itemList.itemDecorationCount > 0) binding.itemList.removeItemDecorationAt(0)
            val dividerDecoration = DividerDecoration(it)
            binding.itemList.addItemDecoration(dividerDecoration)

            val adapter = SegmentListAdapter(segments, trafficSingleton) { segmentVo ->
                val isGranted = PermissionPreferences.isPermissionGranted(requireContext(), PermissionType.NOTIFICATION)

                // When permission is granted, the presenter toggles the subscription. A banner
                // appears only when both flags are true, and it reports isSubscribed as read when
                // the callback runs. No banner is shown when toolbarHost is null.
                if (isGranted) {
                    presenter.toggleSubscription(segmentVo) { dialogResult: Boolean, requestUpdate: Boolean ->
                        if (dialogResult && requestUpdate) {
                            toolbarHost?.showBanner(
                                if (segmentVo.isSubscribed) "Alerte ajoutée" else "Alerte supprimée"
                            )
                        }
                    }
                } else if (!segmentVo.isSubscribed) {
                    // Permission is requested only for a segment that is not subscribed. A
                    // subscribed segment without permission gets no action at all.
                    PermissionRequester.requestNotificationPermission(
                        permissionLauncher, requireContext(), settingsLauncher
                    ) {}
                }
            }
            binding.itemList.adapter = adapter
            // Added after the adapter is set and after the divider, so it comes last among the
            // decorations.
            binding.itemList.addItemDecoration(StickyHeaderDecoration(binding.itemList))
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────────

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments may be null if the fragment was created without any; the presenter receives
        // the value unchanged.
        presenter.onRestoreState(arguments)
    }

    // ── Logic ────────────────────────────────────────────────────────

    /** Filtre les segments par index de catégorie */
    fun applyCategoryFilter(categoryIndex: Int) {
        // The parent fragment calls this with a TrafficCategory ordinal. The filtering itself is
        // left entirely to the presenter.
        presenter.selectSegment(categoryIndex)
    }
}
