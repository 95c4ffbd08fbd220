/*
 * Shows one transit line on a map screen, with a station list that switches between two
 * directions. The presenter gets the navigation arguments in onViewCreated and then drives the
 * screen through the LineMapView callbacks. setupViews builds the list and the map, and
 * showStationsByLine fills the list after a short delay while adding station markers at once.
 * showRoutes draws polylines, and showDirection toggles which direction's markers are visible.
 * Directions are keyed 1 and 2 in the station and marker maps but 0 and 1 in directionViews, and
 * every map change goes through getMapAsync on the child SupportMapFragment.
 */
package com.dalsanex.rtm.ui.schedules.line

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ViewIds2
import app.schedule2.LineFragmentArgs
import app.schedule2.LineMapView
import app.schedule2.StationTrafficView
import app.ui.binding.FragmentLineBinding
import app.util.parseColorOrDefault
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.map.MapLineVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import com.dalsanex.rtm.domain_android.model.vehicule.VehicleVo
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import map.BaseMapFragment
import traffic.ui.ColorUtils
import traffic.ui.TrafficHelper
import traffic.ui.fadeIn
import traffic.ui.hide
import traffic.ui.setupMapDefaults
import traffic.ui.show
import ui.StationTrafficAdapter
import ui.StickyHeaderItemDecoration
import com.google.android.gms.maps.model.PolylineOptions
import kotlinx.coroutines.Dispatchers

/**
 * View side of the line screen: it forwards clicks, back navigation and resume to presenter, which
 * is lateinit and must be assigned before onViewCreated runs, since that method reads it at once.
 */
class LineFragment : BaseMapFragment(), LineMapView{

    /**
     * Vue principale (ViewBinding)
     */
    private lateinit var binding: FragmentLineBinding

    /**
     * Presenter
     */
    internal lateinit var presenter: StationTrafficView

    /**
     * Assigned only in showLine, just before its first selectDirection call; selectDirection reads
     * the color only when stations exist for the chosen direction, and those are stored by that
     * same showLine call, so a direction click before then never touches this field.
     */
    private lateinit var line: LineVo

    /**
     * Arguments de navigation (SafeArgs)
     */
    private val viewModel: LineFragmentArgs by navArgs()

    /**
     * Vues de chaque direction (aller / retour)
     */
    private val directionViews: MutableMap<Int, List<View>> = mutableMapOf()

    /**
     * Adapter pour la liste des stations
     */
    private var stationAdapter: StationTrafficAdapter? = null

    /**
     * Markers des stations par direction
     */
    private var stationMarkers: HashMap<Int, List<Marker>> = HashMap()

    /**
     * Stations par direction
     */
    private var stationsByDirection = HashMap<Int, List<StationCompleteVo>>()

    /**
     * Indique si la carte a terminé son premier chargement
     */
    private var mapReady = false

    private fun setupExtra() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLineBinding.inflate(inflater, container, false)

        // The callback is bound to the view lifecycle, so it is removed with the view; isAdded
        // keeps a late press from popping the back stack of a detached fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded) this@LineFragment.findNavController().popBackStack()
        }

        return binding.getRoot()
    }

    /**
     * The lint check is suppressed because the my-location layer is enabled only after
     * hasLocationPermission returns true.
     */
    @SuppressLint("MissingPermission")
    private fun initMap() {
        getMapFragment()?.getMapAsync{ map ->
            setupMapDefaults(this@LineFragment, map)

            map.uiSettings.isMapToolbarEnabled = false

            if (hasLocationPermission()) {
                map.isMyLocationEnabled = true
                // The location dot is drawn, but the map's own button for centering on it stays
                // hidden.
                map.uiSettings.isMyLocationButtonEnabled = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The SafeArgs arguments reach the presenter as a Bundle, through the same restore entry
        // point it uses for saved state.
        presenter.onRestoreState(viewModel.toBundle())
        binding.clearTrafficButton.setOnClickListener {presenter.navigateUp()}
    }

    /**
     * Configure la liste des stations
     */
    private fun setupStationList() {

        // Without a context nothing is built and stationAdapter stays null; selectDirection and
        // showTrafficMarkers then skip the list through their safe calls.
        if(context == null) return

        stationAdapter = StationTrafficAdapter(
            onStationClick = { station ->  presenter.showStation(station) },
            onTrafficClick = { trafficVo ->  presenter.showTraffic(trafficVo) }
        )
        binding.rvStations.adapter = stationAdapter

        // clic direction aller
        binding.directionOne.root.setOnClickListener {
            // The buttons pass 1 and 2, the same keys used by stationsByDirection and
            // stationMarkers.
            selectDirection(1)
        }

        // clic direction retour
        binding.directionTwo.root.setOnClickListener {
            selectDirection(2)
        }

        val context = getContext()

        context?.let {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rvStations.layoutManager = layoutManager

            // Each call adds one more sticky header decoration to the same RecyclerView.
            binding.rvStations.addItemDecoration(StickyHeaderItemDecoration(it))
        }
    }



    override fun onDestroyView() {
        // the line's loads and its vehicles' polling stop with the screen
        StationTrafficView.StationTrafficViewHelper.detachView(presenter)
        super.onDestroyView()
    }

    /**
     * Sélection d’une direction
     */
    private fun selectDirection(dir: Int) {
        // If dir has no stations, the list and its color stay as they were, but the header views
        // and the presenter are still switched.
        stationsByDirection[dir]?.let {
            stationAdapter?.setStations(it)
            stationAdapter?.setLineColor(parseColorOrDefault(line.color))
        }

        // Converts 1 or 2 to the 0 or 1 keys of directionViews. Example: dir 2 gives activeDir 1,
        // so directionTwo's container and indicator are hidden and directionOne's, at (1 + 1) % 2
        // = 0, are shown.
        updateDirectionVisibility(dir - 1)
        presenter.selectDirection(dir)
    }

    /**
     * Ajuste la visibilité selon la direction active
     */
    private fun updateDirectionVisibility(activeDir: Int) {

        // cacher la direction active
        directionViews[activeDir]?.forEach { view ->
            view.hide()
        }

        // afficher l’autre direction
        directionViews[(activeDir + 1) % 2]?.forEach { view ->
            view.show()
        }
    }

    /**
     * Runs on the main thread from showStationsByLine. It tints both direction headers with the
     * line color and records which views belong to each direction. It then replaces the stored
     * stations, selects direction 1 and names the headers.
     */
    private fun showLine(line: LineVo, stationsByDirection: Map<Int, List<StationCompleteVo>>) {

        binding.directionOneIndicator.setBackgroundColor(parseColorOrDefault(line.color))
        binding.directionTwoIndicator.setBackgroundColor(parseColorOrDefault(line.color))

        run {
            // mutate() gives this view its own drawable state, so the color filter does not tint
            // other views that share the same background resource.
            val drawable = binding.directionOne.container.background.mutate()
            drawable.colorFilter = ColorUtils.toColorFilter(parseColorOrDefault(line.color))
            binding.directionOne.container.background = drawable
        }

        run {
            val drawable = binding.directionTwo.container.background.mutate()
            drawable.colorFilter = ColorUtils.toColorFilter(parseColorOrDefault(line.color))
            binding.directionTwo.container.background = drawable
        }

        directionViews[0] = listOf(
            binding.directionOne.container,
            binding.directionOneIndicator,
        )

        directionViews[1] = listOf(
            binding.directionTwo.container,
            binding.directionTwoIndicator,
        )

        // Clearing first means a direction missing from the new result does not keep its old
        // stations.
        this.stationsByDirection.clear()
        this.stationsByDirection.putAll(stationsByDirection)
        // Must happen before selectDirection below, which reads line.color.
        this.line = line

        // Afficher direction aller par défaut
        selectDirection(1)

        // Each direction is named after its first station's title; a missing direction or an empty
        // list gives null.
        val direction1 = stationsByDirection[1]?.firstOrNull()?.mTitle
        val direction2 = stationsByDirection[2]?.firstOrNull()?.mTitle
        setDirectionNames(direction1, direction2)
    }

    private fun showStationMarkers(stationDirections: Map<Int, List<StationCompleteVo>>, line: MapLineVo) {
        // Builds one marker list per direction key, and only direction 1 starts visible, matching
        // the default selection in showLine.
        getMapFragment()?.getMapAsync{ map ->

            stationMarkers.clear()
            stationDirections.entries.forEach { mapEntry ->

                val markers = ArrayList<Marker>()
                // Example: 5 stations make index 4 the last one, drawn with the last-station icon;
                // an empty list gives -1, which no index matches.
                val lastListIndex = mapEntry.value.size.minus(1)

                mapEntry.value.forEachIndexed { index, station ->

                    if (index == lastListIndex) {
                        val options =
                            MarkerOptions().position(station.mposition).icon(
                                getLastStationBitmap(
                                    parseColorOrDefault(
                                        line.color
                                    )
                                )
                            )
                                .zIndex(10f).flat(true).anchor(.5f, .5f)
                        // addMarker can return null, and such a station is simply left out of the
                        // direction's list.
                        map.addMarker(options.visible(mapEntry.key == 1))?.let { markers.add(it) }
                    } else {
                        val options = MarkerOptions().position(station.mposition).icon(
                            getStationBitmap(
                                parseColorOrDefault(
                                    line.color
                                )
                            )
                        )
                            .zIndex(10f).flat(true).anchor(.5f, .5f)

                        map.addMarker(
                            options.visible(mapEntry.key == 1)
                        )?.let {
                            markers.add(it)
                        }
                    }
                }

                stationMarkers[mapEntry.key] = markers
            }
        }
    }

    override fun getPresenter(): StationTrafficView {
        return presenter
    }

    /**
     * Hides any direction button whose name is null or empty. When the first direction has no
     * name, clicking direction two's button goes through selectDirection(2) and replaces the
     * default chosen in showLine. The fallback titles apply only to null, so an empty name leaves
     * an empty title on a hidden button.
     */
    fun setDirectionNames(direction1: String?, direction2: String?) {

        if (direction1.isNullOrEmpty()) {
            binding.directionOne.root.setVisibility(View.GONE)
            binding.directionTwo.root.performClick()
        }

        binding.directionOne.title.text = direction1 ?: "Direction 1"


        if (direction2.isNullOrEmpty()) {
            binding.directionTwo.root.setVisibility(View.GONE)
        }

        binding.directionTwo.title.text = direction2 ?: "Direction 2"
    }

    override fun getMapFragment(): SupportMapFragment? {
        // Returns null while the map fragment is not in the layout, and every map call here is
        // then skipped.
        return childFragmentManager.findFragmentById(ViewIds2.mapFragment) as SupportMapFragment?
    }

    override fun getFabContainer(): View {
        return binding.fabContainer
    }

    override fun showMapLine(line: MapLineVo) {
        binding.linePanel.apply {
            panelDivider.background.setTint(parseColorOrDefault(line.color))
            panelTitle.text = line.commercialLineName
            root.visibility = View.VISIBLE
        }
    }

    override fun showVehicles(vehicles: List<VehicleVo>, direction: Int, index: Int) {
        drawVehicles(vehicles, direction, index)
    }

    override fun showTrafficMarkers(trafficVos: List<TrafficVo>?) {
        // A null list is passed on to both the badge and the adapter; the adapter is updated only
        // after setupStationList has created it.
        TrafficHelper.applyTrafficBadge(binding.trafficBadge, trafficVos)

        (binding.rvStations.adapter as? StationTrafficAdapter)?.setTraffics(trafficVos)
    }

    override fun setupViews() {
        setupStationList()
        initMap()
        setupExtra()
    }

    override fun refreshMap() {
        presenter.onResume()
    }

    override fun showStationsByLine(stationDirections: Map<Int, List<StationCompleteVo>>, line: MapLineVo) {
        // The list update waits about 400 ms and then runs in a second coroutine, while the
        // markers below are requested at once and do not wait; both end with the screen's view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            delay(400)
            launch(Dispatchers.Main) {
                showLine(line, stationDirections)
            }
        }
        showStationMarkers(stationDirections, line)
    }

    override fun showRoutes(graphs: List<PolylineOptions>) {

        // Each route is drawn 5 px wide and kept in routeLines; the presenter is told only after
        // all of them are added inside the map callback.
        getMapFragment()?.getMapAsync { map ->
            graphs.forEach { routeGraph ->
                routeLines.add(map.addPolyline(routeGraph.width(5f)))
            }

            getPresenter().onRoutesDrawn()
        }
    }

    override fun showDirection(direction: Int) {
        // Marker visibility follows the direction once the routes are fitted; a value other than 1
        // or 2 leaves the markers as they are.
        setDirection(direction)
        fitRoutesInView()

        when (direction) {
            1 -> {
                stationMarkers[1]?.forEach { it.isVisible = true }
                stationMarkers[2]?.forEach { it.isVisible = false }
            }

            2 -> {
                stationMarkers[1]?.forEach { it.isVisible = false }
                stationMarkers[2]?.forEach { it.isVisible = true }
            }
        }
    }

    override fun fitRoutesInView() {
        getMapFragment()?.getMapAsync{ map ->
            if(mapReady) {
                // Once the map has loaded, any pending load callback is dropped and the zoom runs
                // at once.
                map.setOnMapLoadedCallback(null)
                zoomToRoutes(map)
                binding.llLineMap.fadeIn()
            } else {
                // Before the first load, each call replaces the previous callback, so only the
                // latest one sets mapReady, zooms and fades the map in.
                map.setOnMapLoadedCallback {
                    mapReady = true
                    zoomToRoutes(map)
                    binding.llLineMap.fadeIn()
                }
            }
        }
    }
}
