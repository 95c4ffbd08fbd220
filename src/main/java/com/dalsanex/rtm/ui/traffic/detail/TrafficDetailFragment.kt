/*
 * Shows one traffic alert. The alert's HTML message goes into an asset template inside a web view,
 * the related lines appear in a horizontal list when there is more than one, and a toggle
 * subscribes to the segment. The presenter receives the navigation arguments in onViewCreated and
 * answers through showTraffic, showSegment, showLines, hideLoading and showLoadError. The toggle,
 * the two result launchers and isUpdating work together so a subscription is sent only when
 * notifications are enabled. Otherwise, switching the toggle on asks for notification permission
 * first.
 */
package com.dalsanex.rtm.ui.traffic.detail

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.PermissionRequester
import app.lines2.LineAdapter
import app.lines2.SpacingItemDecoration
import app.res.DimenIds
import app.res.ResourceIds
import app.traffic.detail.TrafficDetailArgs
import app.traffic.detail.TrafficDetailView
import app.traffic.detail.TrafficsForLineView
import app.ui.binding.RecyclerFrameBinding
import app.ui.binding.WebViewBinding
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import com.dalsanex.rtm.ui.common.widgets.ToggleButton
import com.dalsanex.rtm.ui.main.MainActivity
import com.veldalia.utils.getPxToDp
import traffic.ui.LocationFragment
import traffic.ui.hide

class TrafficDetailFragment : LocationFragment(), TrafficsForLineView {

    private lateinit var binding: WebViewBinding
    private lateinit var bindingSegments: RecyclerFrameBinding
    override lateinit var presenter: TrafficDetailView

    /**
     * True while a permission request is pending, so toggling again does not start a second
     * request. The permission launcher, the settings launcher or the requester's callback clears
     * it.
     */
    private var isUpdating = false
    /**
     * Held only while a permission request is pending. The permission result switches it on or off
     * and then releases it.
     */
    private var toggleButton: ToggleButton? = null

    /**
     * Ends the pending update when the settings screen returns. The result itself is not read.
     */
    private var settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        isUpdating = false
    }

    private val args by navArgs<TrafficDetailArgs>()

    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) toggleButton?.toggleOn() else toggleButton?.toggleOff()
        // Dropping the reference keeps a later result from changing a toggle that is no longer
        // shown.
        this.toggleButton = null
        isUpdating = false
    }

    // Forces the inline style of every <img> to the screen width so images fit the web view
    private fun scaleImages(html: String) : String {
        val display = DisplayMetrics()

        // If the fragment has no activity, the metrics stay at their defaults and the width
        // written below is based on 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(display)
        var aux = html
        // The non-greedy match runs from "<img" to the first "/>". Tags closed with a plain ">"
        // are not rewritten.
        for (img in Regex("<img([\\w\\W]+?)/>").findAll(html)
            .map { it.value }) {
            // Only the first style attribute is replaced. An image without one is left as it is.
            val style: String =
                Regex("style=\"([^’]*?)\"").findAll(img).map { it.value }.firstOrNull() ?: continue
            // The pixel width goes through getPxToDp but is still written with a "px" unit.
            val newSty = "style=\"width:${getPxToDp(display.widthPixels)}px\""
            // Every copy of this exact tag text in the result gets the new style at once.
            aux = aux.replace(img, img.replace(style, newSty))
        }
        return aux
    }

    /**
     * Reads the whole asset as text and closes the reader. It throws if the asset is missing.
     */
    fun readAsset(fileName: String): String =
        resources.assets.open(fileName).bufferedReader().use { it.readText() }


    override fun showLoadError() {
        // With no context, no dialog is shown, so neither retry nor close is reached.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Erreur")
                .setMessage("Une erreur est survenu lors de la récupération des données.")
                .setPositiveButton("Réessayer") { _, _ ->
                    presenter.retryLoading()
                }
                .setNegativeButton("Annuler") { _, _ -> presenter.close() }
                .show()
        }

    }

    override fun showSegment(segment: SegmentVo) {

        toggleButton = binding.toggleButton

        // The initial state is set before the listener is attached below.
        if(segment.isSubscribed) binding.toggleButton.setToggleOn(false)
        else binding.toggleButton.setToggleOff(false)

        binding.titleText.setText(when (segment.type) {
            SegmentVo.Type.PARKING -> "Ajouter ce parking et être alerté"
            else -> "Ajouter cette ligne et être alerté"
        })

        binding.toggleButton.setOnToggleChanged { isOn ->
            when {
                // With notifications enabled, the new state is applied locally first and then sent
                // to the presenter.
                NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() -> {
                    isUpdating = false
                    segment.isSubscribed = isOn
                    presenter.updateSubscription(segment) { failed ->
                        // Revert the local subscription state
                        if(failed) {
                            // The local state is flipped back on failure. For example, switching
                            // on sets isSubscribed to true, and a failed update sets it to false
                            // and turns the toggle off again.
                            segment.isSubscribed = segment.isSubscribed.not()
                            if (segment.isSubscribed) binding.toggleButton.setToggleOn(true)
                            else binding.toggleButton.setToggleOff(true)
                        }
                    }
                }
                // With notifications disabled, switching on with no request pending turns the
                // toggle back off and asks for permission. Switching off in that state does
                // nothing.
                isUpdating.not() && isOn -> {
                    binding.toggleButton.toggleOff()
                    isUpdating = true
                    PermissionRequester.requestNotificationPermission(
                        notificationPermissionLauncher,
                        requireContext(),
                        settingsLauncher
                    ) {
                        isUpdating = false
                    }
                }
            }
        }

        // Tapping the title flips the toggle, so it runs the same listener logic.
        binding.titleText.setOnClickListener { binding.toggleButton.toggle() }
    }

    override fun showTraffic(traffic: TrafficVo) {

        binding.subtitleText.setText(traffic.title)

        // Only a start (left) drawable is set, chosen by how severe the alert is.
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
            if (traffic.isMajorAlert) ResourceIds.majorAlertIcon else ResourceIds.minorAlertIcon,
            0, 0, 0
        )

        val html = readAsset("html/traffic.html")

        // The template's ##CONTENT## marker receives the message after its images are resized.
        val contentHtml = html.replace("##CONTENT##", scaleImages(traffic.message))

        // Relative links in the message resolve against this base URL. The MIME type and encoding
        // are left null.
        binding.webView.loadDataWithBaseURL("https://transit.example", contentHtml, null, null, null)
    }


    override fun hideLoading() {
        binding.constraintLayout.hide()
    }

    override fun showLines(lines: List<LineVo>) {
        // The list is shown only for two or more lines. With one line or none, the container is
        // hidden.
        if (lines.size > 1) {
            binding.container.visibility = View.VISIBLE
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                val sideMargin =
                    resources.getDimensionPixelSize(DimenIds.lineSpacing)
                addItemDecoration(SpacingItemDecoration(sideMargin, sideMargin))

                adapter = LineAdapter(lines) { line ->
                    presenter.showLine(line)
                }
            }
        } else {
            binding.container.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding.inflate(inflater, container, false)
        bindingSegments = RecyclerFrameBinding.inflate(inflater, container, false)

        binding.webView.settings.builtInZoomControls = true

        // Navigate back through the nav controller on back press
        val dispatcher = requireActivity().onBackPressedDispatcher
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        // isAdded guards against navigating from a detached fragment.
        dispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) findNavController().popBackStack()
        }

        return binding.root
    }


    override fun onStart() {
        super.onStart()
        (activity as MainActivity?)?.showBottomNavigation()
    }

    override fun onStop() {
        // When the fragment stops, the activity is asked to show the alert list.
        super.onStop()
        (activity as MainActivity?)?.showAlertList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyToolbar(binding.toolbar)
        // The navigation arguments are passed as a Bundle, and the presenter starts loading from
        // them.
        presenter.onRestoreState(args.toBundle())
    }
}
