/*
 * Backs the favorites editing screen by loading favorites, saving a new order and removing items
 * through use cases resolved from AppModule.module. Restoring state records a screen event, then
 * loads places, schedules and parkings according to the saved favorite type and hands each result
 * to the view. Reordering renumbers the items and saves them. Removal picks a use case by favorite
 * type and, on success, posts a FavoriteRemovedEvent on the default EventBus. Before display, each
 * schedule gets its comLieu from a station lookup by line and direction.
 */
package app.favorite3

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.content.SharedPreferences
import android.os.Bundle
import app.di2.AppModule
import app.map.station.GetStationByLineUseCase
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteScheduleVo
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import app.favorite6.SaveFavorites as UpdateFavoriteOrderUseCase
import app.favorite.GetFavoriteParkingsUseCase
import app.favorite.RemoveFavoriteParkingUseCase
import app.place.FavoritePlacesLoader as GetFavoritePlacesUseCase
import app.place.RemoveFavoritePlaceUseCase
import app.favorite2.GetFavoriteSchedulesUseCase as GetFavoriteScheduleUseCase
import app.favorite2.RemoveFavoriteUseCase as RemoveFavoriteScheduleUseCase
import favorites.FavoriteRemovedEvent
import org.greenrobot.eventbus.EventBus
import org.kodein.di.instance
import traffic.ui.InterstitialPresenter

/**
 * The router doubles as the callback, and the view goes to the base presenter.
 */
class FavoritesPresenter(
        view: FavoriteDetailView,
        private val router: FavoriteView,
        private val sectionOrderSharedPreferences: SharedPreferences
) : InterstitialPresenter<FavoriteDetailView>(view), FavoriteListView {

    private val getFavoritePlacesUseCase: GetFavoritePlacesUseCase by AppModule.module.instance()


    private val getFavoriteScheduleUseCase: GetFavoriteScheduleUseCase by AppModule.module.instance()

    private val getFavoriteParkingsUseCase: GetFavoriteParkingsUseCase by AppModule.module.instance()

    private val updateFavoriteOrderUseCase: UpdateFavoriteOrderUseCase by AppModule.module.instance()

    /**
     * Remove favorite schedule use case.
     */
    private val removeFavoriteSchedule: RemoveFavoriteScheduleUseCase by AppModule.module.instance()

    /**
     * Remove favorite place use case.
     */
    private val removeFavoritePlace: RemoveFavoritePlaceUseCase by AppModule.module.instance()

    private val removeFavoriteParking: RemoveFavoriteParkingUseCase by AppModule.module.instance()

    /**
     * Returns the router given to the constructor each time it is read.
     */
    override val callback: FavoriteView get() {
        return router
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        AnalyticsManager.instance.track(TrackingEvent.ScreenEvent(hostActivity, "favori_modifier"))
        // A missing bundle or key gives -1, which matches no enum ordinal, so all three lists
        // load. Only a saved value equal to PLACE.ordinal restricts loading to places.
        val type = savedInstanceState?.getInt("favType", -1) ?: -1
        if (type == FavoriteType.PLACE.ordinal) {
            loadPlaces()
        } else {
            loadPlaces()
            loadSchedules()
            loadParkings()
        }
    }

    /**
     * Orders are 1-based list positions: a three-item list gets orders 1, 2 and 3. The items are
     * changed in place before saving; success does nothing, and errors or cancellation only print
     * the stack trace.
     */
    override fun onFavoritesOrderChanged(favorites: ArrayList<FavoriteVo>) {
        favorites.forEachIndexed { index, value ->
            value.order = index + 1L
        }
        updateFavoriteOrderUseCase.execute(UpdateFavoriteOrderUseCase.Params(favorites)) {
            onSuccess {

            }
            onError {
                it.printStackTrace()
            }
            onCancelled {
                it.printStackTrace()
            }
        }
    }

    override fun onFavoriteRemove(favorite: FavoriteVo) {
        // Each type goes to its own removal use case, and STATION uses the schedule one. Any other
        // type reaches the empty branch, so nothing is removed and no event is posted.
        when (favorite.favoriteType) {
            FavoriteType.STATION -> {
                removeFavoriteSchedule.execute(RemoveFavoriteScheduleUseCase.Params(favorite.value)) {
                    onSuccess {
                        EventBus.getDefault().post(FavoriteRemovedEvent())
                    }
                    onError {
                        it.printStackTrace()
                    }
                    onCancelled {
                        it.printStackTrace()
                    }
                }
            }
            FavoriteType.PLACE -> {
                // A PLACE favorite must be a FavoritePlaceVo, or this cast throws
                // ClassCastException.
                val place = favorite as FavoritePlaceVo
                val placeTypeFromName = FavoritePlaceVo.FavoritePlaceType
                        .getFavoritePlaceTypeFromName(place.name)
                // The analytics label comes from the place name: HOME gives the house label, WORK
                // the work label, and every other type the personal-place label.
                val event = when (placeTypeFromName) {
                    FavoritePlaceVo.FavoritePlaceType.HOME ->
                        TrackingEvent.CustomEvent("Homepage Favori", "itineraire_suppression_maison")
                    FavoritePlaceVo.FavoritePlaceType.WORK ->
                        TrackingEvent.CustomEvent("Homepage Favori", "itineraire_suppression_travail")
                    else ->
                        TrackingEvent.CustomEvent("Homepage Favori", "itineraire_suppression_lieuperso")
                }
                // Tracking happens before removal starts, so the event is sent even when removal
                // later fails.
                AnalyticsManager.instance.track(event)
                // The place id passed to removal is the favorite's value converted to Long.
                removeFavoritePlace.execute(RemoveFavoritePlaceUseCase.Params(place.value.toLong())) {
                    onSuccess {
                        EventBus.getDefault().post(FavoriteRemovedEvent())
                    }
                    onError {
                        it.printStackTrace()
                    }
                    onCancelled {
                        it.printStackTrace()
                    }
                }
            }
            FavoriteType.PARKING -> {
                removeFavoriteParking.execute(RemoveFavoriteParkingUseCase.Params(favorite.value)) {
                    onSuccess {
                        EventBus.getDefault().post(FavoriteRemovedEvent())
                    }
                    onError {
                        it.printStackTrace()
                    }
                    onCancelled {
                        it.printStackTrace()
                    }
                }
            }
            else -> {

            }
        }
    }

    // Returns a copy of the schedule whose comLieu is taken from its line and direction.
    private fun copyScheduleWithComLieu(it: FavoriteScheduleVo): FavoriteScheduleVo {
        // Each call runs a synchronous station lookup, so loading n schedules makes n lookups
        // inside the success handler.
        return it.copy(
                comLieu = GetStationByLineUseCase()
                        .executeSync(GetStationByLineUseCase.Params(it.lineRef, it.direction)).comLieu
        )
    }

    private fun loadParkings() {
        // Only success is handled, so a failed or cancelled load leaves the view without parkings
        // and reports nothing.
        getFavoriteParkingsUseCase.execute {
            onSuccess {
                view?.showParkings(it)
            }
        }
    }

    private fun loadPlaces() {
        // As with parkings, only success reaches the view, here through showPlaces.
        getFavoritePlacesUseCase.execute {
            onSuccess {
                view?.showPlaces(it)
            }
        }
    }

    private fun loadSchedules() {
        getFavoriteScheduleUseCase.execute {
            onSuccess {
                // Only the first element of the result pair is shown. Each schedule is replaced by
                // a copy carrying the looked-up comLieu.
                view?.showSchedules(it.first.map { schedule -> copyScheduleWithComLieu(schedule) } as ArrayList<FavoriteScheduleVo>)
            }
        }
    }

}
