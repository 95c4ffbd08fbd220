/*
 * Drives a station screen that pairs a map with schedule, connection, traffic and filter lists,
 * acting as the view half of a presenter pair. User taps are forwarded to presenter, and the
 * presenter calls back into the show, set and hide methods to fill the views. All view access goes
 * through the nullable binding, which exists only between onCreateView and onDestroyView, so
 * callbacks that arrive outside that window do nothing. Map work is deferred through getMapAsync
 * on the child SupportMapFragment. The shared mapLoaded flag lets camera moves run at once after
 * the first load instead of waiting for the load callback.
 */
package com.dalsanex.rtm.ui.schedules.station

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import aroundme.FilterAdapter
import analytics.AnalyticsManager
import analytics.TrackingEvent
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain.model.garviTor.TheoreticalSchedulesByHourVo
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.passage.PassageWithLineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.domain_android.model.stationdetailscourse.PassageCourseVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import com.dalsanex.rtm.domain_android.model.vehicule.VehicleVo
import app.station.StationListAdapter as OtherLineAdapter
import app.ui.binding.CoordinatorScreenBinding
import map.BaseMapFragment
import app.keys.MapMarkers
import app.navigation.station.StationFragmentArgs
import app.res.ResourceIds
import app.res.ResourceIdsDelta
import res.ViewIds
import schedule.GarviTorAdapter
import traffic.list.TrafficListAdapter
import traffic.ui.DividerDecoration
import traffic.ui.TrafficHelper
import traffic.ui.ToolbarHost
import traffic.ui.ViewUtils
import traffic.ui.makeInvisible
import traffic.ui.fadeIn
import traffic.ui.hide
import traffic.ui.show
import app.util.parseColorOrDefault
import app.util.toSparseArray
import viewmodel.TrafficViewModel

/**
 * Every StationSchedulesView callback writes into the binding or the map; the fragment keeps only
 * small UI state of its own (the terminus and the scroll and map-load flags) and leaves data
 * loading to presenter.
 */
class StationFragment : BaseMapFragment(), StationSchedulesView {

    /**
     * Non-null only while the view exists: it is set in onCreateView and cleared in onDestroyView,
     * so a late presenter callback after the view is gone touches nothing.
     */
    private var binding: CoordinatorScreenBinding? = null
    /**
     * Created by showTheoreticalSchedules when commentList has no adapter, then reused for later
     * schedule updates and by showEmptyState.
     */
    private var theoreticalAdapter: GarviTorAdapter? = null
    /**
     * Navigation arguments of this destination; refreshMap turns them back into a Bundle for the
     * presenter.
     */
    private val viewModel: StationFragmentArgs by navArgs()
    /**
     * Must be assigned before onViewCreated and onResume, since both reach it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: StationView
    /**
     * Passed into every OtherLineAdapter built here, so it must also be set before the presenter
     * asks for any station list.
     */
    lateinit var trafficSingleton: TrafficViewModel
    /**
     * Last terminus passed to setTerminusText.
     */
    private var terminus: String? = null
    /**
     * Limits the scroll-to-top in showTheoreticalSchedules to a single run; it is not reset in
     * onDestroyView.
     */
    private var scrolledOnce = false
    /**
     * Set to true by the first map-loaded callback from centerMap or hideSchedules. After that,
     * both methods move the camera at once instead of registering another load callback.
     */
    private var mapLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        // Inflated without attaching to the container; the returned root is attached by the
        // fragment machinery.
        binding = CoordinatorScreenBinding.inflate(inflater, container, false)

        // Bound to the view's lifecycle, so it leaves with the view; isAdded is checked because
        // findNavController throws on a detached fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) {
                findNavController().navigateUp()
            }
        }

        return binding?.rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here releases the old view
        // hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Lets the presenter re-check its state each time the screen returns to the foreground.
        presenter.onResumeCheck()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both steps read binding, which onCreateView has already set by this point.
        setupListeners()
        setupViews()

    }


    @SuppressLint("MissingPermission")
    private fun setupMap() {
        // The block runs once the map is ready, which may be after this method returns; without
        // location permission the map is left unconfigured.
        getMapFragment()?.getMapAsync { googleMap ->
            if (!hasLocationPermission()) {
                return@getMapAsync
            }
            ViewUtils.setupMap(this, googleMap)

            with(googleMap.uiSettings) {
                isMyLocationButtonEnabled = false
            }

            // Reached only after the permission check above passes, which is why the
            // MissingPermission lint warning is suppressed; the location dot shows while the
            // built-in location button and zoom controls stay off.
            googleMap.isMyLocationEnabled = true

            googleMap.uiSettings.isZoomControlsEnabled = false
        }
    }

    private fun setupViews() {
        binding?.apply {
            // The two direction labels stay hidden until showSchedules makes them visible for a
            // passage.
            authorText.hide()
            repliesText.hide()
            // Nested scrolling is off so these lists move with the enclosing scroll view.
            suggestionList.isNestedScrollingEnabled = false
            historyList.isNestedScrollingEnabled = false
            setupMap()

            // The presenter receives the last known device position, or null when permission is
            // missing, there is no fix, or the request fails or is cancelled.
            sheetContainer.setOnClickListener {
                requestCurrentLocation(
                    onSuccess = { center ->
                        presenter.goTo(center)
                    },
                    onFailure = {
                        presenter.goTo(null)
                    }
                )
            }


        }

    }

    /**
     * Gives callers the floating button; returns null once the view is destroyed.
     */
    fun getFab(): View? {
        return binding?.fab
    }


    private fun setTerminusText(terminus: String) {
        binding?.apply {
            // One formatted string fills all three direction labels, so each of timeText,
            // authorText and repliesText shows the same directionFormat text built around the
            // terminus.
            val title = getString(ResourceIdsDelta.directionFormat, terminus)
            timeText.text = title
            authorText.text = title
            repliesText.text = title
        }
        // Stored even when binding is null, so the value is kept when the call arrives without a
        // view.
        this.terminus = terminus
    }


    /**
     * Fills the footer panel with the line's commercial name and tints its divider from the line's
     * color string; a tap on the panel goes to presenter.onLineClick.
     */
    private fun bindLine(line: LineVo) {
        binding?.apply {
            footerBinding?.apply {
                panelTitle.text = line.commercialLineName
                panelDivider.background.setTint(parseColorOrDefault(line.color))
                val lineContainer = root
                lineContainer.show()
                lineContainer.setOnClickListener {
                    presenter.onLineClick()
                }
            }
        }

    }

    @SuppressLint("MissingPermission")
    private fun requestCurrentLocation(
        onSuccess: (LatLng) -> Unit,
        onFailure: () -> Unit
    ) {
        // A missing permission is reported through onFailure, so a tap on sheetContainer still
        // reaches presenter.goTo(null).
        if (!hasLocationPermission()) {
            onFailure()
            return
        }

        // When the fragment has no activity, neither callback runs.
        activity?.let { activity ->
            val fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(activity)
            // This second check records a non-fatal in Crashlytics and returns without calling
            // either callback.
            if (!hasLocationPermission()) {
                FirebaseCrashlytics.getInstance().recordException(
                    Throwable("getMyPosition")
                )
                return
            }

            // getLastLocation can succeed with a null location when no fix is cached, so the
            // success listener falls back to onFailure in that case.
            val task = fusedLocationProviderClient.getLastLocation()
            task.addOnSuccessListener { location ->
                location?.let {
                    onSuccess(LatLng(it.latitude, it.longitude))
                } ?: onFailure()
            }
            // Cancellation and failure both map to onFailure, so every end state of the task
            // reaches one of the two callbacks.
            task.addOnCanceledListener {
                onFailure()
            }
            task.addOnFailureListener {
                onFailure()
            }
        }
    }

    /**
     * Attaches the screen's click handlers; each one either forwards to the presenter or opens and
     * closes a section locally.
     */
    private fun setupListeners() {
        binding?.apply {
            fab.setOnClickListener {
                presenter.dismiss()
            }
            // Shared by the chevron and the status text, so either one toggles suggestionList; the
            // chevron rotates to 270 degrees when the list opens and back to 90 when it closes.
            val suggestionClick = View.OnClickListener {
                if (suggestionList.visibility == View.VISIBLE) {
                    suggestionList.visibility = View.GONE
                    chevronImage.animate().rotation(90f)
                } else {
                    suggestionList.visibility = View.VISIBLE
                    chevronImage.animate().rotation(270f)
                }

            }
            chevronImage.setOnClickListener(suggestionClick)
            statusText.setOnClickListener(suggestionClick)
            // Same toggle for historyList, shared by expandIcon and scoreText; expandIcon gets
            // state 1 when the list opens and 0 when it closes.
            val expandClick = View.OnClickListener {
                if (historyList.visibility == View.VISIBLE) {
                    historyList.visibility = View.GONE
                    expandIcon.setState(0, true)
                } else {
                    historyList.visibility = View.VISIBLE
                    expandIcon.setState(1, true)
                }
            }
            expandIcon.setOnClickListener(expandClick)
            scoreText.setOnClickListener(expandClick)
            iconImage.setOnClickListener {
                presenter.toggleFavorite()
            }
            // backButton and menuButton log the same analytics event, but they move the schedule
            // to the next and the previous day respectively.
            backButton.setOnClickListener {
                AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        "Horaires",
                        "horaires_arret_horairestheoriques"
                    )
                )
                presenter.onNextDayClick()
            }

            menuButton.setOnClickListener {
                AnalyticsManager.getInstance().track(
                    TrackingEvent.CustomEvent(
                        "Horaires",
                        "horaires_arret_horairestheoriques"
                    )
                )
                presenter.onPreviousDayClick()
            }

            // A tap on the included row's label asks the presenter for a refresh.
            includedRow.labelText.setOnClickListener {
                presenter.refreshExpert()
            }

        }
    }

    /**
     * Polylines are added once the map is ready and kept in routeLines, which is inherited from
     * BaseMapFragment.
     */
    override fun showDirections(graphs: List<PolylineOptions>) {
        getMapFragment()?.getMapAsync {
            for (polyline in graphs) {
                routeLines.add(it.addPolyline(polyline))
            }
        }
    }

    /**
     * The safe cast makes this do nothing until itemsList holds an OtherLineAdapter, which
     * showHeader installs.
     */
    override fun showPassages(passages: List<PassageWithLineVo>) {
        (binding?.itemsList?.adapter as? OtherLineAdapter)?.setPassagesAndLine(passages)
    }


    /**
     * Hides the stats row; setFilters shows it again when either of its sections is enabled.
     */
    override fun showLoadingIndicator() {
        binding?.statsContainer?.visibility = View.GONE
    }


    /**
     * Builds the adapter that appendPassages and showStationLinePairs later update. Its three
     * callbacks open another station (logging an analytics event first), toggle a connection
     * favorite, and load a line's terminus through the presenter.
     */
    override fun showStation(stationCompleteVo: StationCompleteVo) {
        binding?.apply {
            suggestionList.layoutManager = LinearLayoutManager(
                suggestionList.context, LinearLayoutManager.VERTICAL, false
            )
            suggestionList.addItemDecoration(DividerDecoration(suggestionList.context))

            suggestionList.adapter = OtherLineAdapter(
                stationCompleteVo,
                trafficSingleton,
                { station, lineRef ->
                    AnalyticsManager.getInstance().track(
                        TrackingEvent.CustomEvent(
                            "Horaires",
                            "horaires_arret_autrescorrespondances"
                        )
                    )
                    presenter.showStationDetails(station, lineRef)
                },
                {
                    presenter.toggleConnectionFavorite(it)
                },
                { line, direction, completionHandler ->
                    presenter.loadLines(line, direction, completionHandler)
                }
            )
        }
    }

    /**
     * Shows a fixed banner text through the host activity when that activity is a ToolbarHost;
     * otherwise nothing happens.
     */
    override fun showMap() {
        (activity as? ToolbarHost)?.showBanner("Favori supprimé")
    }

    /**
     * backButton and touchArea are shown and hidden together.
     */
    override fun setMapEnabled(enabled: Boolean) {
        binding?.apply {
            if (enabled) {
                backButton.show()
                touchArea.show()
            } else {
                backButton.hide()
                touchArea.hide()
            }
        }
    }

    override fun setTitle(text: String) {
        binding?.noteText?.text = text
    }

    /**
     * Only the positive button reaches the presenter; the negative button just closes the dialog.
     */
    override fun showRetry() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(ResourceIdsDelta.confirmDialogTitle))
            .setMessage(getString(ResourceIdsDelta.confirmDialogMessage))
            .setPositiveButton(getString(ResourceIdsDelta.confirmDialogPositive)) { _, _ ->
                presenter.onTrafficAlertConfirmed()
            }
            .setNegativeButton(getString(ResourceIdsDelta.confirmDialogNegative)) { _, _ ->
            }
            .show()
    }

    /**
     * footerContainer shows only for a non-empty list. The cast is not safe, so showStation must
     * already have set the suggestionList adapter, or the call throws.
     */
    override fun showStationLinePairs(otherLines: List<Pair<LineVo, StationCompleteVo>>) {
        binding?.apply {
            if (otherLines.isNotEmpty()) {
                this.footerContainer.visibility = View.VISIBLE
                (this.suggestionList.adapter as OtherLineAdapter).setStations(otherLines)
            } else {
                this.footerContainer.visibility = View.GONE
            }
        }

    }

    /**
     * The view reached through includedRow.rootView is visible only while loading.
     */
    override fun setRefreshing(isLoading: Boolean) {
        binding?.let {
            val rootView = it.includedRow.rootView
            rootView.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

    }

    override fun showRoute(stationsPosition: List<LatLng>, color: Int) {
        getMapFragment()?.getMapAsync { map ->
            // The last stop gets its own icon
            for ((index, position) in stationsPosition.withIndex()) {
                // zIndex 10 keeps stop markers below the station marker, which showStationDetails
                // places at 11; the 0.5, 0.5 anchor centres each icon on its point.
                map.addMarker(
                    MarkerOptions()
                        .position(position)
                        .icon(
                            if (index == stationsPosition.lastIndex) {
                                getLastStationBitmap(color)
                            } else {
                                getStationBitmap(color)
                            }
                        )
                        .zIndex(10f)
                        .flat(true)
                        .anchor(0.5f, 0.5f)
                )
            }
            for (position in stationsPosition) {
                map.addMarker(
                    MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(position)
                        .icon(getStationBitmap(color))
                )
            }
        }
    }

    /**
     * If the map has loaded before, any pending load callback is cleared and the camera moves at
     * once; otherwise the move waits for the load callback, which also sets mapLoaded. In both
     * cases the camera goes to zoom 16 and tagLayout fades in afterwards.
     */
    override fun centerMap(position: LatLng) {
        getMapFragment()?.getMapAsync { googleMap ->
            if (mapLoaded) {
                googleMap.setOnMapLoadedCallback(null)
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(position, 16f)
                )
                binding?.tagLayout?.let { it.fadeIn() }
            } else {
                googleMap.setOnMapLoadedCallback {
                    mapLoaded = true
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(position, 16f)
                    )
                    binding?.tagLayout?.let { it.fadeIn() }
                }
            }
        }
    }

    /**
     * Finds the map by its view id in the child fragment manager; returns null when no
     * SupportMapFragment is found there.
     */
    override fun getMapFragment(): SupportMapFragment? {
        return childFragmentManager.findFragmentById(ViewIds.mapFragment) as SupportMapFragment?
    }


    /**
     * Checks the adapter on commentList, not the field, so a recreated view gets a fresh adapter;
     * later calls only pass new data to it.
     */
    override fun showTheoreticalSchedules(theoreticalSchedules: List<TheoreticalSchedulesByHourVo>) {
        val currentList = binding?.commentList?.adapter
        if (currentList == null) {
            theoreticalAdapter = GarviTorAdapter()
            binding?.commentList?.layoutManager = LinearLayoutManager(context)
            binding?.commentList?.adapter = theoreticalAdapter
        }
        theoreticalAdapter?.setSchedules(theoreticalSchedules)
        // On API 26 and below, scroll back to the top once after the first fill
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O && !scrolledOnce) {
            scrolledOnce = true
            // The scroll is posted 100 ms later on the main looper so it runs after the list has
            // laid out; binding is read again inside the post because the view may be gone by
            // then.
            Handler(Looper.getMainLooper()).postDelayed({
                val scrollView = binding?.scrollView
                scrollView?.scrollTo(0, 0)
            }, 100)
        }
    }

    /**
     * Adds the station marker, then fills the header with the title, the line footer from
     * bindLine, the terminus through the presenter, and the wheelchair icon.
     */
    override fun showStationDetails(station: StationCompleteVo, line: LineVo) {
        getMapFragment()?.getMapAsync {
            // Without a context the marker is skipped, because building its icon needs one.
            val context = context ?: return@getMapAsync
            val markerOptions = MarkerOptions()
                .icon(
                    MapMarkers.filterIcon(
                        FilterType.findFilterType(station),
                        line.commercialLineName,
                        true,
                        context
                    )
                )
                .zIndex(11f)
                .position(station.mposition)
            it.addMarker(markerOptions)
        }
        binding?.apply {

            countText.text = station.mTitle

            bindLine(line)

            // The terminus arrives asynchronously. Until then the direction labels keep their
            // previous text, and authorText and repliesText stay hidden from
            // setupViews until showSchedules reveals them.
            presenter.loadLines(line.ref, station.direction) {
                setTerminusText(it)
            }

            // The accessibility icon shows only when station.wheelChairAccess is true; otherwise
            // makeInvisible is applied.
            if (station.wheelChairAccess) {
                thumbImage.show()
            } else {
                thumbImage.makeInvisible()
            }

        }
    }

    /**
     * Same as showPassages, but for historyList, whose adapter showStationInfo installs.
     */
    override fun updatePassages(passages: List<PassageWithLineVo>) {
        (binding?.historyList?.adapter as? OtherLineAdapter)?.setPassagesAndLine(passages)
    }


    /**
     * Counterpart of showStation for historyList, without the analytics event; updatePassages and
     * showPririVik feed the adapter built here.
     */
    override fun showStationInfo(stationCompleteVo: StationCompleteVo) {
        binding?.apply {
            historyList.layoutManager = LinearLayoutManager(
                historyList.context, LinearLayoutManager.VERTICAL, false
            )
            historyList.addItemDecoration(DividerDecoration(historyList.context))
            historyList.adapter = OtherLineAdapter(
                stationCompleteVo,
                trafficSingleton, { station, lineRef ->
                    presenter.showStationDetails(station, lineRef)
                }, {
                    presenter.toggleConnectionFavorite(it)
                }, { line, direction, completionHandler ->
                    presenter.loadLines(line, direction, completionHandler)
                }
            )
        }

    }

    /**
     * Only the first two passages are used, one per label pair; getOrNull makes empty and one-item
     * lists fall into the null branches below.
     */
    override fun showSchedules(passages: List<PassageCourseVo>, fromPreviousStation: Boolean?) {
        val firstPassage = passages.getOrNull(0)
        val secondPassage = passages.getOrNull(1)
        binding?.apply {
            // For example, an empty list hides contentGroup and shows likesText.
            if (firstPassage == null && secondPassage == null) {
                contentGroup.visibility = View.INVISIBLE
                likesText.visibility = View.VISIBLE
            } else {
                likesText.visibility = View.INVISIBLE
                contentGroup.visibility = View.VISIBLE
            }
            if (firstPassage != null) {
                // A real-time passage animates avatarImage through ViewUtils.showWave; otherwise
                // the icon is removed.
                if (firstPassage.isRealTime) {
                    ViewUtils.showWave(avatarImage)
                } else {
                    avatarImage.visibility = View.GONE
                }
                ratingText.visibility = View.VISIBLE
                authorText.visibility = View.VISIBLE
                ratingText.text = firstPassage.formattedSchedule
                // Keeps the part of the course between the first underscore and the first colon: a
                // course A_12:30 becomes A_12 and then 12. The label shows only when course is
                // non-empty and fromPreviousStation is true, and null counts as false.
                dateText.text = firstPassage.course?.substringBefore(":")?.substringAfter("_")
                dateText.visibility = if (firstPassage.course.isNullOrEmpty() || fromPreviousStation != true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                ratingText.visibility = View.INVISIBLE
                authorText.visibility = View.INVISIBLE
                avatarImage.visibility = View.GONE
            }
            if (secondPassage != null) {
                if (secondPassage.isRealTime) {
                    ViewUtils.showWave(badgeImage)
                } else {
                    badgeImage.visibility = View.GONE
                }
                sizeText.visibility = View.VISIBLE
                repliesText.visibility = View.VISIBLE
                sizeText.text = secondPassage.formattedSchedule
            } else {
                sizeText.visibility = View.INVISIBLE
                repliesText.visibility = View.INVISIBLE
                badgeImage.visibility = View.GONE
            }
            // likesText is decided again from the final label states, which overrides the first
            // decision above: it shows only when neither direction label is visible.
            if (authorText.visibility == View.VISIBLE || repliesText.visibility == View.VISIBLE) {
                likesText.visibility = View.INVISIBLE
            } else {
                likesText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Feeds suggestionList's adapter, which showStation created; nothing happens before then.
     */
    override fun appendPassages(passages: List<PassageWithLineVo>) {
        (binding?.suggestionList?.adapter as? OtherLineAdapter)?.setPassagesAndLine(passages)
    }

    /**
     * contentContainer is shown first. If itemsList has no OtherLineAdapter yet, the safe cast
     * skips the lines.
     */
    override fun showLines(relayLines: List<Pair<LineVo, StationCompleteVo>>) {
        binding?.apply {
            contentContainer?.let { it.show() }
        }
        (binding?.itemsList?.adapter as? OtherLineAdapter)?.setStations(relayLines)
    }

    /**
     * An empty list hides the title and the grid. Otherwise the filters go into a five-column grid
     * whose taps reach presenter.onNearbyFilterClick. Nothing happens while the fragment has no
     * context.
     */
    override fun showFilters(filterList: List<FilterType>) {
        context?.let { context ->
            binding?.apply {
                if (filterList.isNotEmpty()) {
                    recyclerView.layoutManager = GridLayoutManager(context, 5)
                    recyclerView.adapter = FilterAdapter({
                        presenter.onNearbyFilterClick(it)
                    }, filterList.toSparseArray())
                } else {
                    titleText.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds itemsList's adapter; unlike the other two lists, its favorite callback is
     * toggleOtherLineFavorite.
     */
    override fun showHeader(stationCompleteVo: StationCompleteVo) {
        binding?.apply {
            itemsList?.layoutManager = LinearLayoutManager(
                itemsList.context, LinearLayoutManager.VERTICAL, false
            )
            itemsList?.addItemDecoration(DividerDecoration(itemsList.context))
            itemsList?.adapter = OtherLineAdapter(
                stationCompleteVo, trafficSingleton, { station, line ->
                    presenter.showStationDetails(station, line)
                }, {
                    presenter.toggleOtherLineFavorite(it)
                }, { line, direction, completionHandler ->
                    presenter.loadLines(line, direction, completionHandler)
                })
        }
    }

    /**
     * Shows a fixed banner text through a ToolbarHost host, like showMap.
     */
    override fun hideError() {
        (activity as? ToolbarHost)?.showBanner("Favori ajouté")
    }

    /**
     * The badge on viewsText is refreshed on every call. The traffic adapter is created on the
     * first call and updated in place afterwards, with taps going to presenter.onTrafficClick. A
     * null list is passed through unchanged.
     */
    override fun showTraffic(messages: List<TrafficVo>?) {
        binding?.apply {
            TrafficHelper.applyTrafficBadge(
                viewsText,
                messages
            )
            val mediaAdapter = mediaList.adapter as TrafficListAdapter?
            if (mediaAdapter != null) {
                mediaAdapter.setTraffics(messages)
            } else {
                mediaList.layoutManager = LinearLayoutManager(
                    mediaList.context, LinearLayoutManager.VERTICAL, false
                )
                mediaList.adapter = TrafficListAdapter {
                    presenter.onTrafficClick(it)
                }.apply {
                    setTraffics(messages)
                }
            }
        }
    }

    /**
     * Delegates to the schedule adapter and does nothing before showTheoreticalSchedules has
     * created it.
     */
    override fun showEmptyState() {
        theoreticalAdapter?.showLoading()
    }


    /**
     * hideMap and clearSchedules only switch iconImage between its selected and default drawables.
     */
    override fun hideMap() {
        binding?.iconImage?.setImageResource(ResourceIds.iconImageSelected)
    }


    /**
     * menuButton and dividerView are shown and hidden together.
     */
    override fun setTrafficVisible(visible: Boolean) {
        binding?.apply {
            if (visible) {
                menuButton.show()
                dividerView.show()
            } else {
                menuButton.hide()
                dividerView.hide()
            }
        }

    }

    /**
     * Uses the same load gating as centerMap, but frames the camera through the inherited
     * zoomToRoutes.
     */
    override fun hideSchedules() {
        getMapFragment()?.getMapAsync {
            if (mapLoaded) {
                it.setOnMapLoadedCallback(null)
                zoomToRoutes(it)
            } else {
                it.setOnMapLoadedCallback {
                    mapLoaded = true
                    zoomToRoutes(it)
                }
            }
        }
    }

    /**
     * A true value shows progressBar and hides commentList; false does the reverse, applying
     * makeInvisible to the bar.
     */
    override fun setScheduleVisible(visible: Boolean) {
        binding?.apply {
            if (visible) {
                progressBar.show()
                commentList.hide()
            } else {
                progressBar.makeInvisible()
                commentList.show()
            }
        }
    }

    override fun clearSchedules() {
        binding?.iconImage?.setImageResource(ResourceIds.iconImageDefault)
    }

    /**
     * Drawing is left to the inherited drawVehicles.
     */
    override fun showVehicles(vehicles: List<VehicleVo>, color: Int, order: Int) {
        drawVehicles(vehicles, color, order)
    }

    /**
     * Reveals dateText only when it already holds text, such as a course set by showSchedules;
     * this method never hides it.
     */
    override fun clearStation() {
        if (binding?.dateText?.text?.isNotEmpty() == true) {
            binding?.dateText?.visibility = View.VISIBLE
        }
    }

    /**
     * panelContainer shows only for a non-empty list. The cast is not safe, so showStationInfo
     * must already have installed the historyList adapter.
     */
    override fun showPririVik(nightLines: List<Pair<LineVo, StationCompleteVo>>) {
        binding?.apply {
            if (nightLines.isNotEmpty()) {
                this.panelContainer.visibility = View.VISIBLE
                (this.historyList.adapter as OtherLineAdapter).setStations(nightLines)
            } else {
                this.panelContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Passes the navigation arguments back to the presenter as a Bundle so it can restore its
     * state.
     */
    override fun refreshMap() {
        presenter.onRestoreState(viewModel.toBundle())
    }

    /**
     * statsContainer is hidden only when both favorite and showShare are false. Otherwise each
     * flag controls its own icon pair, isFavorite and isDelay pick checked or unchecked, and a tap
     * calls presenter.onValdalixClick. For example, favorite true with showShare false shows
     * arrowImage and closeImage but hides shareImage and favoriteImage.
     */
    override fun setFilters(favorite: Boolean, isFavorite: Boolean, showShare: Boolean, isDelay: Boolean) {
        binding?.apply {
            if (!favorite && !showShare) {
                statsContainer.visibility = View.GONE
            } else {
                if (favorite) {
                    arrowImage.visibility = View.VISIBLE
                    closeImage.setImageResource(
                        if (isFavorite) {
                            ResourceIds.checkedIcon
                        } else {
                            ResourceIds.uncheckedIcon
                        }
                    )
                    closeImage.visibility = View.VISIBLE
                } else {
                    arrowImage.visibility = View.GONE
                    closeImage.visibility = View.GONE
                }
                if (showShare) {
                    shareImage.visibility = View.VISIBLE
                    favoriteImage.setImageResource(
                        if (isDelay) {
                            ResourceIds.checkedIcon
                        } else {
                            ResourceIds.uncheckedIcon
                        }
                    )
                    favoriteImage.visibility = View.VISIBLE
                } else {
                    shareImage.visibility = View.GONE
                    favoriteImage.visibility = View.GONE
                }
                statsContainer.visibility = View.VISIBLE
                statsContainer.setOnClickListener {
                    presenter.onValdalixClick()
                }
            }
        }
    }

}
