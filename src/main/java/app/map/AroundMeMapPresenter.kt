/*
 * Drives the detail panel for one item picked on the around-me map. Restored state is the entry
 * point: it stores the item, asks the view to show the matching panel, loads extras such as
 * traffic, favorite status, vehicle photo or address, and lists the nearby filter types. Each
 * outward action (phone, site, reservation, app, page) is handed to the router through
 * runWithPopUpCheck, so the external-link pop-up can come first. Map-wide effects are sent as
 * EventBus events. The other handlers read the stored selection, the vehicle id and the favorite
 * flag.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.map

import android.location.Location
import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.di2.AppModule
import app.favorite.AddFavoriteParkingUseCase
import app.favorite.RemoveFavoriteParkingUseCase
import app.favorite6.CheckFavorite
import app.filter.FilterSelectedEvent
import app.filter.ParkingTrafficEvent
import app.filter.PlaceSelectedEvent
import app.map.usecase.AddressGeocoder
import app.map2.MapLayersViewModel
import app.traffic3.TrafficSortUseCase
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain_android.model.PreferenceVo
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleVo
import com.dalsanex.rtm.domain_android.model.map.AroundMeDetails
import com.dalsanex.rtm.domain_android.model.map.MapBicycleSheltersVo
import com.dalsanex.rtm.domain_android.model.map.MapTordaLioVo
import com.dalsanex.rtm.domain_android.model.map.MapBlaBlaRideBikeVo
import com.dalsanex.rtm.domain_android.model.map.MapDravetorStationVo
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo
import com.dalsanex.rtm.domain_android.model.map.MapSellerVo
import com.dalsanex.rtm.domain_android.model.map.MapTotemVehicleVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import org.kodein.di.instance
import org.kodein.type.TypeReference
import preference.usecase.GetPreferenceUseCase
import preference.usecase.SetPreferenceUseCase
import traffic.ui.InterstitialPresenter
import usecase.dravetor.GetDravetorVehicleUseCase
import viewmodel.TrafficViewModel

/**
 * View callbacks are remapped by type. centerOnUser opens the action for the selected item,
 * showParkingDetails toggles the parking favorite, clearMarkers posts a place event and
 * refreshMarkers opens the BlaBlaRide app.
 */
class AroundMeMapPresenter constructor(
    view: AroundMeMapView,
    private val router: AroundMePresenter,
    private val getPreferenceUseCase: GetPreferenceUseCase,
    private val setPreferenceUseCase: SetPreferenceUseCase,
    private val getDravetorVehicleUseCase: GetDravetorVehicleUseCase,
    private val getAddressFromLocationUseCase: AddressGeocoder,
    private val sortTrafficUseCase: TrafficSortUseCase,
    private val poiSingleton: MapLayersViewModel,
    private val trafficSingleton: TrafficViewModel
) : InterstitialPresenter<AroundMeMapView>(view), AroundMeView {

    // Use cases resolved lazily from the DI container
    private val isFavoriteUseCase: CheckFavorite by AppModule.getModule().instance()
    private val addFavoriteParkingUseCase: AddFavoriteParkingUseCase by AppModule.getModule().instance()
    private val removeFavoriteParkingUseCase: RemoveFavoriteParkingUseCase by AppModule.getModule().instance()

    /**
     * Set only by updateSelection. Every handler that depends on the item's type reads it, so it
     * must be set before any of them run.
     */
    private var selectedDetails: AroundMeDetails? = null
    /**
     * Holds the selected item's coordinates, taken from details.latLng, not a device fix. Distance
     * checks, filter events, geocoding and the place event all use it.
     */
    private var userPosition: LatLng? = null
    /**
     * Filled by loadDetailExtras for the two Dravetor types, then read when a reservation is
     * built.
     */
    private var dravetorVehicleId: Int? = null
    /**
     * Mirrors the stored favorite status. showParkingDetails uses it to choose between remove and
     * add. It stays false until the favorite check or a toggle succeeds, so the first tap adds.
     */
    private var favoriteEnabled = false
    /**
     * Starts as the item's itinerary name. For Totem vehicles it is replaced by the geocoded
     * address line, which clearMarkers then sends as the place name.
     */
    private var itineraryName: String = ""

    // Filter types having at least one point within 200 m of the selected position
    private fun buildNearbyFilterTypes(): List<FilterType> {
        // Only the first item in each group within range adds its type. A group whose first item's
        // type is already listed is skipped whole.
        val list = ArrayList<FilterType>()
        for (group in poiSingleton.getAllLists()) {
            if (group.isEmpty()) continue
            val first = group.firstOrNull()
            if (list.contains(first?.filterType)) continue
            for (item in group) {
                // With no selection, both coordinates fall back to 0.0.
                val userLocation = Location("").apply {
                    latitude = userPosition?.latitude ?: 0.0
                    longitude = userPosition?.longitude ?: 0.0
                }
                val targetLocation = Location("").apply {
                    latitude = item.latLng.latitude
                    longitude = item.latLng.longitude
                }
                val distance = userLocation.distanceTo(targetLocation)
                // Zero is excluded, so a point at exactly the selected coordinates does not count.
                // For example, a point 150 m away adds its type, one 250 m away does not.
                if (distance > 0.0f && distance <= 200.0f) {
                    val filterType = item.filterType
                    if (filterType != null) {
                        list.add(filterType)
                        break
                    }
                }
            }
        }
        // Scooter and bicycle variants are merged into one filter each. For example,
        // BICYCLE_STATION and BICYCLE_SHELTERS both become BICYCLE, shown once.
        return list
            .map {
                when (it) {
                    FilterType.SCOOTER_BLABLARIDE -> FilterType.SCOOTER
                    FilterType.BICYCLE_STATION, FilterType.BICYCLE_SHELTERS -> FilterType.BICYCLE
                    else -> it
                }
            }
            .distinct()
    }

    /**
     * Must run before loadDetailExtras and buildNearbyFilterTypes, since both read userPosition,
     * and the Totem branch overwrites itineraryName afterwards.
     */
    private fun updateSelection(details: AroundMeDetails) {
        selectedDetails = details
        itineraryName = details.nameForItinerary
        userPosition = details.latLng
    }

    private fun readExternalLinkPopUpPreference(): Boolean? {
        val preference = getPreferenceUseCase.executeSync(
            GetPreferenceUseCase.Param(PreferenceVo(PreferenceVo.Preference.ShowExternalLinkPopUp()))
        )
        // A stored value that is not a Boolean gives null, which runWithPopUpCheck treats as "no
        // pop-up".
        return preference as? Boolean
    }

    /**
     * Writing false means the pop-up is shown once. After it is confirmed, later actions run
     * straight away.
     */
    private fun resetExternalLinkPopUpPreference() {
        setPreferenceUseCase.execute(
            SetPreferenceUseCase.Param(PreferenceVo(PreferenceVo.Preference.ShowExternalLinkPopUp(), false))
        )
    }

    private fun showDetailsForMarker(details: AroundMeDetails, distance: Float, userPos: LatLng?) {
        // Picks the panel by runtime type. Most types also log a screen event first, but Dravetor
        // stations and Totem vehicles do not. Any other type shows nothing.
        when (details) {
            is MapParkingVo -> {
                AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "autourdemoi_parking_detail"))
                view?.showParking(details, distance, userPos)
            }
            is MapTordaLioVo -> {
                AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "autourdemoi_velo_detail"))
                view?.showTordaLio(details, distance, userPos)
            }
            is MapBicycleSheltersVo -> {
                AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "autourdemoi_abrivelo_detail"))
                view?.showBicycleShelters(details, distance, userPos)
            }
            is MapDravetorStationVo -> {
                view?.showDravetorStation(details, distance, userPos)
            }
            is DravetorVehicleVo -> {
                AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "autourdemoi_dravetor_detail"))
                view?.showDravetorVehicle(details, distance, userPos)
            }
            is MapSellerVo -> {
                AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "autourdemoi_vente_detail"))
                view?.showSeller(details, distance, userPos)
            }
            is MapBlaBlaRideBikeVo -> {
                AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "autourdemoi_blablaride_detail"))
                view?.showBlaBlaRide(details, distance, userPos)
            }
            is MapTotemVehicleVo -> {
                view?.showTotemVehicle(details, distance, userPos)
            }
            else -> {}
        }
    }

    // Shows the external link pop-up first when the preference asks for it
    private fun runWithPopUpCheck(action: () -> Unit) {
        // Null and false both skip the pop-up, so only a stored true shows it.
        val shouldShowPopUp = readExternalLinkPopUpPreference() == true
        if (shouldShowPopUp) {
            // The action runs only from the pop-up's confirm callback, after the preference is
            // cleared. If the user never confirms, the action never runs.
            view?.showExternalLinkPopUp {
                resetExternalLinkPopUpPreference()
                action()
            }
        } else {
            action()
        }
    }

    /**
     * Starts asynchronous work for the panel's secondary data. Results come back through
     * setOnSuccess callbacks, and only types with extras are handled.
     */
    private fun loadDetailExtras(details: AroundMeDetails) {
        when (details) {
            is MapParkingVo -> {
                // The view doubles as the lifecycle owner here, so it must be a Fragment. Each new
                // traffic list re-runs the key lookup and sort.
                trafficSingleton.trafficLiveData.observe(view as Fragment) { traffics ->
                    onParkingTrafficLoaded(details, traffics)
                }
                isFavoriteUseCase.execute(CheckFavorite.Params(FavoriteType.PARKING, details.parkingCode)) {
                    setOnSuccess { isFavorite ->
                        view.showFavorite(isFavorite)
                        // Caches the result so the next favorite tap knows which use case to call.
                        favoriteEnabled = isFavorite
                    }
                }
            }
            is MapDravetorStationVo -> {
                getDravetorVehicleUseCase.execute(GetDravetorVehicleUseCase.Params(details.stationId)) {
                    // Only the first vehicle at the station is used. An empty list leaves both the
                    // photo and dravetorVehicleId unchanged.
                    setOnSuccess { vehicles ->
                        vehicles.firstOrNull()?.let { vehicle ->
                            val id = vehicle.id
                            // A vehicle without an id leaves the photo unchanged, but
                            // dravetorVehicleId is still set to null.
                            id?.let { view?.showVehiclePhoto(it) }
                            dravetorVehicleId = id
                        }
                    }
                }
            }
            is DravetorVehicleVo -> {
                details.id?.let { view?.showVehiclePhoto(it) }
                dravetorVehicleId = details.id
            }
            is MapTotemVehicleVo -> {
                // Skipped when no position is stored, so the address and itineraryName keep their
                // earlier values.
                userPosition?.let { latLng ->
                    getAddressFromLocationUseCase.execute(AddressGeocoder.Params(latLng)) {
                        setOnSuccess { address ->
                            view?.let {
                                val addressLine = address.getAddressLine(0)
                                // A missing first address line becomes an empty name and an empty
                                // displayed address.
                                itineraryName = addressLine ?: ""
                                it.showAddress(addressLine ?: "")
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onParkingTrafficLoaded(details: AroundMeDetails, traffics: List<TrafficVo>) {
        // The cast holds because this is only called from the MapParkingVo branch. The key must
        // match the one built in openParkingTraffic.
        val key = "Parking Relais " + (details as MapParkingVo).parkingName
        // The live data carries all traffic entries, but only the list filed under this parking's
        // key is shown. For a parking named "Gare", the key is "Parking Relais Gare".
        val filtered = trafficSingleton.trafficsByKey[key]
        if (filtered != null) {
            sortTrafficUseCase.execute(TrafficSortUseCase.Params(filtered)) {
                setOnSuccess { sorted ->
                    view.showTraffic(sorted)
                }
            }
        } else {
            // An empty list is pushed so the view still gets a result when no entry matches.
            view.showTraffic(ArrayList())
        }
    }

    private fun updateFavoriteVisibility(details: AroundMeDetails) {
        // True for the four types whose panel shows their own action instead of the favorite
        // control. The view gets the flag to decide what to show.
        val isDifferent = details is MapBicycleSheltersVo || details is MapDravetorStationVo || details is DravetorVehicleVo || details is MapTotemVehicleVo
        view?.setEmptyVisible(isDifferent)
    }

    override fun setFilter(filterType: FilterType) {
        // Nothing is posted until a selection has stored a position.
        userPosition?.let { latLng ->
            EventBus.getDefault().post(FilterSelectedEvent(filterType, latLng))
        }
    }

    /**
     * Every external navigation in this class goes through this getter, passing the view along.
     */
    override val callback: AroundMePresenter
        get() = router

    fun onBicycleSheltersClicked() {
        runWithPopUpCheck {
            callback.openBicycleShelterPage(view)
        }
    }

    fun reserveDravetorStation(stationId: String) {
        runWithPopUpCheck {
            val startDate = Date()
            // The booking window is 3 × 3600 × 1000 = 10,800,000 ms, that is three hours from now.
            val endDate = Date(Date().time + 3 * 3600 * 1000)
            // The pattern gives a 24-hour year-month-day hour:minute:second text. SimpleDateFormat
            // uses the device's default time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE)
            // An empty string is sent when no Dravetor vehicle id has been loaded.
            callback.openDravetorReservation(view, stationId, dravetorVehicleId?.toString() ?: "", dateFormat.format(startDate), dateFormat.format(endDate))
        }
    }

    fun onBlaBlaRideRequested() {
        runWithPopUpCheck {
            callback.openVoiApp(view)
        }
    }

    override fun openDravetorSite() {
        runWithPopUpCheck {
            callback.openDravetorSite(view)
        }
    }

    fun onTotemVehicleClicked() {
        runWithPopUpCheck {
            callback.openTotemApp(view)
        }
    }

    override fun openScooterPage() {
        runWithPopUpCheck {
            callback.openScooterPage(view)
        }
    }

    /**
     * Rebuilds the whole panel from the saved bundle. If no marker was saved, nothing happens.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super<AroundMeView>.onRestoreState(savedInstanceState)
        savedInstanceState?.run {
            val extra = getParcelable<AroundMeDetails?>("EXTRA_MAP_MARKER")
            // -1 is the value used when no distance was saved.
            val distance = getFloat("EXTRA_MARKER_DISTANCE", -1.0f)

            val userPos = getParcelable<LatLng?>("EXTRA_USER_POSITION")
            extra?.let {
                // Runs first, because the later steps read the stored selection and position.
                updateSelection(it)
                updateFavoriteVisibility(it)
                showDetailsForMarker(extra, distance, userPos)
                loadDetailExtras(it)
                view?.setFilters(buildNearbyFilterTypes())
            }
        }
    }

    override fun dialPhone(phone: String) {
        runWithPopUpCheck {
            callback.dialPhone(view, phone)
        }
    }

    override fun openVideo() {
        runWithPopUpCheck {
            callback.openVideo(view)
        }
    }

    override fun showParkingDetails(mapMarker: MapParkingVo) {
        // The event label replaces % with the parking name and lowercases it. For example, "Gare
        // Nord" gives "favori_bt_gare nord_parking".
        AnalyticsManager.getInstance().track(
                TrackingEvent.CustomEvent(
                    "Autour de moi",
                    "favori_bt_%_parking".replace("%", mapMarker.parkingName).lowercase(Locale.getDefault())
                )
            )
            // The add or remove choice rests only on the cached flag. A failed call leaves the
            // flag and icons as they were.
            val favorite = favoriteEnabled
            if (favorite) {
                removeFavoriteParkingUseCase.execute(RemoveFavoriteParkingUseCase.Params(mapMarker.parkingCode)) {
                    setOnSuccess {
                        view?.showFavorite(false)
                        view?.showFavoriteBanner(false)
                        favoriteEnabled = false
                    }
                }
            } else {
                addFavoriteParkingUseCase.execute(AddFavoriteParkingUseCase.Params(mapMarker)) {
                    setOnSuccess {
                        view?.showFavorite(true)
                        view?.showFavoriteBanner(true)
                        favoriteEnabled = true
                    }
                }
            }
    }

    override fun centerOnUser() {
        // Selections of other types, parking included, do nothing here. Both Dravetor types
        // reserve by their station id.
        when (val details = selectedDetails) {
            is MapBicycleSheltersVo -> onBicycleSheltersClicked()
            is MapDravetorStationVo -> reserveDravetorStation(details.stationId.toString())
            is DravetorVehicleVo -> reserveDravetorStation(details.stationId.toString())
            is MapTotemVehicleVo -> onTotemVehicleClicked()
        }
    }

    override fun clearMarkers() {
        // Sends the selected spot as an address-type place named by itineraryName. Nothing is sent
        // without a stored position.
        userPosition?.let { position ->
            EventBus.getDefault().post(
                PlaceSelectedEvent(
                    PlaceVo(
                        AtomicReference(null),
                        null,
                        AtomicReference(itineraryName),
                        position.latitude,
                        position.longitude,
                        null,
                        PlaceVo.Type.ADDRESS
                    )
                )
            )
        }
    }

    override fun refreshMarkers() {
        // Only a BlaBlaRide bike selection reacts, by opening that app behind the pop-up check.
        if (selectedDetails is MapBlaBlaRideBikeVo) {
            onBlaBlaRideRequested()
        }
    }

    override fun openParkingTraffic(trafficId: String) {
        (selectedDetails as? MapParkingVo)?.let { parking ->
            val event = ParkingTrafficEvent("Parking Relais " + parking.parkingName, trafficId)
            // The name prefix must stay the same as the key built in onParkingTrafficLoaded.
            // Nothing is posted unless a parking is selected.
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Each of these classes subclasses kodein's TypeReference with one of the three use-case types
     * resolved above as the fixed type argument.
     */
    class IsFavoriteTypeToken : TypeReference<CheckFavorite>()
    class AddFavoriteParkingTypeToken : TypeReference<AddFavoriteParkingUseCase>()
    class RemoveFavoriteParkingTypeToken : TypeReference<RemoveFavoriteParkingUseCase>()
}
