/*
 * Keeps the map's points in one list per layer, each with its own visibility flag. It merges the
 * visible lists into a single marker list and publishes it through the markers LiveData. Assigning
 * most layer lists calls refreshMarkers at once. The visibility setters only change a flag, so
 * callers must call refreshMarkers afterwards for the change to show. Every refresh rebuilds the
 * whole marker list from these fields.
 */
package app.map2

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.dalsanex.rtm.domain_android.model.common.MapMarkerVo
import com.dalsanex.rtm.domain_android.model.map.AroundMeDetails
import com.dalsanex.rtm.domain_android.model.map.MapBicycleSheltersVo
import com.dalsanex.rtm.domain_android.model.map.MapTordaLioVo
import com.dalsanex.rtm.domain_android.model.map.MapBlaBlaRideBikeVo
import com.dalsanex.rtm.domain_android.model.map.MapDravetorStationVo
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo
import com.dalsanex.rtm.domain_android.model.map.MapSellerVo
import com.dalsanex.rtm.domain_android.model.map.MapStationVo
import com.dalsanex.rtm.domain_android.model.map.MapTotemVehicleVo

class MapLayersViewModel : BaseViewModel() {
    /**
     * The setter stores the new value before refreshing, so refreshMarkers reads the new list; the
     * other layer lists with custom setters follow the same pattern.
     */
    var parkings: List<MapParkingVo> = emptyList()
        set(value) {
            field = value
            refreshMarkers()
        }

    /**
     * The visibility flags start true, so every layer shows until a setter turns it off.
     */
    private var parkingsVisible: Boolean = true

    var bicycleStations: List<MapTordaLioVo> = emptyList()
        set(value) {
            field = value
            refreshMarkers()
        }

    private var bicycleStationsVisible: Boolean = true

    var bicycleShelters: List<MapBicycleSheltersVo> = emptyList()
        set(value) {
            field = value
            refreshMarkers()
        }

    private var bicycleSheltersVisible: Boolean = true

    var totemVehicles: List<MapTotemVehicleVo> = emptyList()
        set(value) {
            field = value
            refreshMarkers()
        }

    private var totemVehiclesVisible: Boolean = true

    var dravetorStations: List<MapDravetorStationVo> = emptyList()
        set(value) {
            field = value
            refreshMarkers()
        }

    private var dravetorStationsVisible: Boolean = true

    /**
     * The station lists (one per line type) have no refreshing setter, so assigning them changes nothing
     * until the next refreshMarkers call.
     */
    var busStations: List<MapStationVo> = emptyList()

    /**
     * In refreshMarkers this flag gates busStations; the B to E flags gate tramway, subway, sea
     * shuttle and lecar stations in that order.
     */
    private var stationsAVisible: Boolean = true

    var tramwayStations: List<MapStationVo> = emptyList()

    private var stationsBVisible: Boolean = true

    var subwayStations: List<MapStationVo> = emptyList()

    private var stationsCVisible: Boolean = true

    var seaShuttleStations: List<MapStationVo> = emptyList()

    private var stationsDVisible: Boolean = true

    var lecarStations: List<MapStationVo> = emptyList()

    private var stationsEVisible: Boolean = true

    private var allStationsVisible: Boolean = true

    var sellers: List<MapSellerVo> = emptyList()
        set(value) {
            field = value
            refreshMarkers()
        }

    private var sellersVisible: Boolean = true

    var blaBlaRideBikes: List<MapBlaBlaRideBikeVo> = emptyList()
        set(value) {
            field = value
            refreshMarkers()
        }

    private var blaBlaRideBikesVisible: Boolean = true

    /**
     * lazy builds this on first access through MarkersLiveDataFactory and synchronizes that first
     * call by default, so refreshMarkers and observers share one instance.
     */
    val markers: MutableLiveData<List<MapMarkerVo>> by lazy(MarkersLiveDataFactory)

    val markerUpdates: MutableLiveData<List<MapMarkerVo>> by lazy(MarkerUpdatesLiveDataFactory)

    /**
     * This only stores the flag. For example, setParkingsVisible(false) followed by
     * refreshMarkers() posts a list with no parkings.
     */
    fun setParkingsVisible(value: Boolean) {
        parkingsVisible = value
    }

    fun setBlaBlaRideBikesVisible(value: Boolean) {
        blaBlaRideBikesVisible = value
    }

    fun setStationsDVisible(value: Boolean) {
        stationsDVisible = value
    }

    fun setSellersVisible(value: Boolean) {
        sellersVisible = value
    }

    /**
     * Sets all five per-type station flags in one call; a later per-type setter can still change a
     * single type.
     */
    fun setAllStationsVisible(value: Boolean) {
        allStationsVisible = value
        stationsAVisible = value
        stationsBVisible = value
        stationsCVisible = value
        stationsDVisible = value
        stationsEVisible = value
    }

    fun setStationsCVisible(value: Boolean) {
        stationsCVisible = value
    }

    fun setTotemVehiclesVisible(value: Boolean) {
        totemVehiclesVisible = value
    }

    fun setStationsBVisible(value: Boolean) {
        stationsBVisible = value
    }

    /**
     * Returns all twelve lists in the same order refreshMarkers uses and ignores the visibility
     * flags; each element type must be an AroundMeDetails for this to compile.
     */
    fun getAllLists(): List<List<AroundMeDetails>> {
        return listOf(
            parkings,
            bicycleStations,
            bicycleShelters,
            totemVehicles,
            dravetorStations,
            busStations,
            tramwayStations,
            subwayStations,
            seaShuttleStations,
            lecarStations,
            sellers,
            blaBlaRideBikes
        )
    }

    /**
     * Concatenates the visible lists in a fixed layer order: with two parkings and three bus
     * stations and all other layers empty, the posted list holds five markers with the parkings
     * first. The local list shadows the property, so the post below needs this.markers.
     */
    fun refreshMarkers() {
        val markers = ArrayList<MapMarkerVo>()

        if (parkingsVisible) {
            markers.addAll(parkings)
        }

        if (bicycleStationsVisible) {
            markers.addAll(bicycleStations)
        }

        if (bicycleSheltersVisible) {
            markers.addAll(bicycleShelters)
        }

        if (totemVehiclesVisible) {
            markers.addAll(totemVehicles)
        }

        if (dravetorStationsVisible) {
            markers.addAll(dravetorStations)
        }

        if (stationsAVisible) {
            markers.addAll(busStations)
        }

        if (stationsBVisible) {
            markers.addAll(tramwayStations)
        }

        if (stationsCVisible) {
            markers.addAll(subwayStations)
        }

        if (stationsDVisible) {
            markers.addAll(seaShuttleStations)
        }

        if (stationsEVisible) {
            markers.addAll(lecarStations)
        }

        if (sellersVisible) {
            markers.addAll(sellers)
        }

        if (blaBlaRideBikesVisible) {
            markers.addAll(blaBlaRideBikes)
        }

        // postValue hands the list to the main thread asynchronously, so this may run off the main
        // thread; observers see only the last value posted before dispatch.
        this.markers.postValue(markers)
    }

    fun setBicycleSheltersVisible(value: Boolean) {
        bicycleSheltersVisible = value
    }

    fun setBicycleStationsVisible(value: Boolean) {
        bicycleStationsVisible = value
    }

    fun setStationsAVisible(value: Boolean) {
        stationsAVisible = value
    }

    fun setDravetorStationsVisible(value: Boolean) {
        dravetorStationsVisible = value
    }

    fun setStationsEVisible(value: Boolean) {
        stationsEVisible = value
    }

    /**
     * Each factory returns a new empty MutableLiveData, whose value stays null until the first
     * post.
     */
    private object MarkersLiveDataFactory : Function0<MutableLiveData<List<MapMarkerVo>>> {
        override fun invoke(): MutableLiveData<List<MapMarkerVo>> {
            return MutableLiveData()
        }
    }

    private object MarkerUpdatesLiveDataFactory : Function0<MutableLiveData<List<MapMarkerVo>>> {
        override fun invoke(): MutableLiveData<List<MapMarkerVo>> {
            return MutableLiveData()
        }
    }
}
