/*
 * Handles the home screen's favorite events and loads the favorite data the home view shows. Click
 * handlers log an analytics event, then pass navigation to the router. The router is given the
 * MainActivity's navController, which is reached by treating the view as a Fragment. The load
 * methods run use cases and send each success result to the view. Schedules are first copied with
 * a station `comLieu` looked up by line and direction. A fixed-rate timer reloads schedules and
 * passages until `cancelRefresh` is called.
 */
package app.favorites3

import analytics.AnalyticsManager
import analytics.TrackingEvent

import androidx.fragment.app.Fragment

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsanex.rtm.domain.model.favorite.FavoriteParkingVo
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain.model.station.StationVo
import app.place.PlaceLabelUpdater as AddFavoritePlaceUseCase
import app.place.FavoritePlacesLoader as GetFavoritePlacesUseCase
import app.favorite2.GetFavoriteSchedulesUseCase as GetFavoriteScheduleUseCase
import com.dalsanex.rtm.domain_android.model.passage.PassageWithLineVo
import com.dalsanex.rtm.ui.home.home.FavoriteEventsView
import com.dalsanex.rtm.ui.home.home.HomeMapView
import com.dalsanex.rtm.ui.main.MainActivity

import app.di2.AppModule

import org.kodein.di.instance

import app.favorite.GetFavoriteParkingsUseCase
import app.passage2.FavoritePassagesLoader
import app.map.station.GetStationByLineUseCase

import java.util.Timer

import kotlin.concurrent.fixedRateTimer

class HomeFavoritesPresenter(
    val view: HomeMapView?,
    private val router: FavoriteListener,
    private val getFavoriteSchedulesAndPassagesUseCase: FavoritePassagesLoader
) : FavoriteEventsView {

    /**
     * These three use cases are resolved from AppModule's Kodein container through property
     * delegation.
     */
    private val addFavoritePlaceUseCase: AddFavoritePlaceUseCase by AppModule.di().instance()
    private val getFavoritePlacesUseCase: GetFavoritePlacesUseCase by AppModule.di().instance()
    private val getFavoriteSchedulesUseCase: GetFavoriteScheduleUseCase by AppModule.di().instance()

    /**
     * The parking use case is built directly here rather than resolved from the container.
     */
    private val getFavoriteParkingsUseCase = GetFavoriteParkingsUseCase()
    /**
     * Stays null until `startRefreshTimer` runs, then holds the current timer so a restart or
     * `cancelRefresh` can stop it.
     */
    private var refreshTimer: Timer? = null

    override fun onFavoriteScheduleClick(favoriteSchedule: FavoriteScheduleVo) {
        // Tracking always happens. Navigation happens only when the view is a Fragment attached to
        // a MainActivity whose navController is non-null, and otherwise nothing further occurs.
        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent(
                "Homepage Mes horaires",
                "homepage_horaires_consult"
            )
        )

        (view as Fragment?)?.run {
            (this.activity as MainActivity?)?.navController?.run {
                router.onScheduleFavoriteClick(this, favoriteSchedule)
            }
        }
    }

    // Copies a favorite schedule with the `comLieu` of the station found for its
    // line and direction.
    private fun withComLieu(favoriteSchedule: FavoriteScheduleVo): FavoriteScheduleVo {
        // This is a blocking lookup, and it runs once for each schedule that the load methods pass
        // through here.
        val station = findStation(favoriteSchedule.lineRef, favoriteSchedule.direction)
        return favoriteSchedule.copy(comLieu = station.comLieu)
    }

    private fun findStation(lineRef: String, direction: Int): StationVo {
        // The use case is resolved on every call, and `executeSync` runs on the caller's thread,
        // so loading N favorites performs N station lookups in turn.
        val useCase: GetStationByLineUseCase by AppModule.di().instance()
        val station = useCase.executeSync(
            GetStationByLineUseCase.Params(
                lineRef,
                direction,
            )
        )
        return station
    }

    override fun onPlaceSheetDismissed() {
        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent(
                "Homepage Favori",
                "favori_bt_modif"
            )
        )

        // The nullable view is passed through unchanged, and the router does its own Fragment
        // check.
        router.openFavoriteManagement(view)
    }

    override fun onPlaceClick(place: PlaceVo) {
        // On success the favorite places are reloaded so the view shows the new entry. No failure
        // handler is attached here.
        addFavoritePlaceUseCase.execute(AddFavoritePlaceUseCase.Params(place)) {
            onSuccess {
                loadFavoritePlaces()
            }
        }
    }

    override fun onMyLocationClick() {
        AnalyticsManager.getInstance().track(
            TrackingEvent.CustomEvent(
                "Homepage Mes horaires",
                "homepage_horaires_ajout"
            )
        )

        (view as Fragment?)?.run {
            (this.activity as MainActivity?)?.navController?.run {
                router.openScheduleHome(this)
            }
        }
    }

    /**
     * HOME and WORK each get their own event. Any other place type falls into the generic
     * custom-place event.
     */
    override fun onFavoritePlaceTypeClick(favoritePlaceType: FavoritePlaceVo.FavoritePlaceType) {
        AnalyticsManager
            .getInstance()
            .track(
                when (favoritePlaceType) {
                    FavoritePlaceVo.FavoritePlaceType.HOME -> {
                        TrackingEvent.CustomEvent("Homepage Favori", "itineraire_ajout_maison")
                    }

                    FavoritePlaceVo.FavoritePlaceType.WORK -> {
                        TrackingEvent.CustomEvent("Homepage Favori", "itineraire_ajout_travail")
                    }

                    else -> {
                        TrackingEvent.CustomEvent(
                            "Homepage Favori",
                            "itineraire_ajout_lieuperso"
                        )
                    }
                }
            )

        // The presenter passes itself as the events view, so the router can call `onPlaceClick`
        // when the place search returns a result.
        router.onFavoriteTypeSelected(view, this, favoritePlaceType)
    }

    override fun onFavoritePlaceClick(favoritePlace: FavoritePlaceVo, coords: LatLng?) {
        (view as Fragment?)?.run {
            (this.activity as MainActivity?)?.navController?.run {
                router.onFavoriteClick(this, favoritePlace, coords)
            }
        }
    }

    fun loadFavoritePlaces() {
        getFavoritePlacesUseCase.execute {
            onSuccess { favorites ->
                view?.showFavoritePlaces(favorites)
            }
        }
    }

    /**
     * Also runs from the refresh timer's callback, so it may be called off the main thread.
     */
    fun loadFavoriteSchedulesAndPassages() {
        val useCase = getFavoriteSchedulesAndPassagesUseCase
        useCase.execute {
            // Each key is replaced by its `comLieu` copy. If two copies compare equal, `toMap`
            // keeps the later entry and the map shrinks by one.
            onSuccess { favoritePassages: Map<FavoriteScheduleVo, PassageWithLineVo?> ->
                val updatedPassages = favoritePassages.map { (favorite, passage) ->
                    withComLieu(favorite) to passage
                }.toMap()
                view?.showSchedulePassages(updatedPassages)
            }
        }
    }

    fun loadFavoriteParkings() {
        getFavoriteParkingsUseCase.execute {
            onSuccess { favorites: List<FavoriteParkingVo> ->
                view?.showFavoriteParkings(favorites)
            }
        }
    }

    fun loadFavoriteSchedules() {
        getFavoriteSchedulesUseCase.execute {
            // The result destructures into resolved schedules and unresolved line refs. Every
            // unresolved ref is logged on its own, then a single exception is recorded for the
            // whole batch whenever at least one ref is missing.
            onSuccess { (resolved, notFound) ->
                view?.showFavoriteSchedules(resolved.map { withComLieu(it) })

                notFound.forEach { lineRef ->
                    FirebaseCrashlytics.getInstance().log(lineRef)
                }

                if (notFound.isNotEmpty()) {
                    FirebaseCrashlytics.getInstance().recordException(Throwable("Line Not Found Exception"))
                }
            }
        }
    }

    /**
     * The field is not cleared, and `startRefreshTimer` cancels it again before replacing it.
     * `Timer.cancel` tolerates repeated calls.
     */
    fun cancelRefresh() {
        refreshTimer?.cancel()
    }

    fun startRefreshTimer() {
        if (refreshTimer != null) refreshTimer?.cancel()
        // The initial delay is 0 and the period is 20000 ms, so loads run at 0 s, 20 s, 40 s and
        // onward. The timer thread is non-daemon, and the task runs on it rather than on the main
        // thread.
        refreshTimer = fixedRateTimer("refreshFavoriteSchedules", false, 0, 20000) {
            loadFavoriteSchedulesAndPassages()
        }
    }

    /**
     * An external refresh reloads only schedules with passages. Places and parkings are left as
     * they are.
     */
    override fun refreshFavorites() {
        loadFavoriteSchedulesAndPassages()
    }

    companion object

}
