/*
 * Saves a place as a favorite once its identifier is resolved. doExecute first handles the home
 * and work labels: it fixes the order to 1 or 2 and clears that label from the places that held
 * it, through updateLabelPlaces. It then finds the place's identifier, rewrites the stored name
 * when it differs, and passes the identifier and order to the favorite use case. The identifier
 * comes from the place itself if it has one. Otherwise it comes from a POI lookup, then an address
 * lookup, and last from resolving the place as new.
 */
package app.place

import app.di2.AppModule
import app.error.AppError
import com.dalsanex.rtm.domain.model.favorite.FavoriteVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import app.favorite6.FindFavorite
import app.place3.ResolvePlaceUseCase as AddPlaceUseCase
import app.place3.GetPlaceByIdUseCase as GetPlaceUseCase
import app.place3.GetPlaceByAddressUseCase as GetPlaceWithAddressUseCase
import app.place3.SearchPlacesByLabelUseCase as GetPlaceWithLabelUseCase
import app.place3.GetPlaceByPoiUseCase as GetPlaceWithPoiIdUseCase
import app.place3.SavePlaceNameUseCase as UpdatePlaceNameUseCase
import org.kodein.di.instance
import usecase2.UseCase

/**
     * Saves a place as a favorite. When the place is labelled home or work, the places that carried
     * that label before are removed from favorites and renamed to their address first.
     *
     * @return the result of adding the place to favorites
     */
    class PlaceLabelUpdater : UseCase<PlaceLabelUpdater.Params, FavoriteVo>() {
        private val addFavoriteUseCase: FindFavorite by AppModule.getModule().instance()
        private val addPlaceUseCase: AddPlaceUseCase by AppModule.getModule().instance()
        private val getPlaceWithPoiIdUseCase: GetPlaceWithPoiIdUseCase by AppModule.getModule().instance()
        private val getPlaceUseCase: GetPlaceUseCase by AppModule.getModule().instance()
        private val updatePlaceNameUseCase: UpdatePlaceNameUseCase by AppModule.getModule().instance()
        private val getPlaceWithLabelUseCase: GetPlaceWithLabelUseCase by AppModule.getModule().instance()
        private val removeFavoriteUseCase: RemoveFavoritePlaceUseCase by AppModule.getModule().instance()
        private val getPlaceWithAddressUseCase: GetPlaceWithAddressUseCase by AppModule.getModule().instance()

        /**
         * A null param throws AppError.InvalidData before any lookup or write happens.
         */
        override suspend fun doExecute(param: Params?): FavoriteVo {
            if (param == null) throw AppError.InvalidData
            var order: Int? = param.order

            // The label step runs before the identifier is resolved. Earlier home or work places
            // are therefore unfavorited and renamed even if a later step throws. For example, a
            // name equal to the home key gives order 1 whatever param.order holds.
            when (param.placeVo.name.get()) {
                "com.dalsanex.rtm.place.home" -> {
                    order = 1
                    updateLabelPlaces("com.dalsanex.rtm.place.home")
                }
                "com.dalsanex.rtm.place.work" -> {
                    order = 2
                    updateLabelPlaces("com.dalsanex.rtm.place.work")
                }
                else -> {
                    order = param.order ?: order
                }
            }

            // Each ?: moves to the next lookup only when the previous one returns null. A found
            // place that lacks an id, a name or an identifier throws InvalidData instead of
            // falling through.
            val identifier = if (param.placeVo.getIdentifier() == null) {
                getPlaceWithPoiIdUseCase.executeSync(GetPlaceWithPoiIdUseCase.PoiLookupParams(param.placeVo))?.let {
                    // Names are compared as whole objects, and the rename call is made only when
                    // they differ, so an unchanged name costs no write.
                    if (it.name != param.placeVo.name)
                        updatePlaceNameUseCase.executeSync(UpdatePlaceNameUseCase.Params(it.id?.get() ?: throw AppError.InvalidData, param.placeVo.name.get() ?: throw AppError.InvalidData)) //update place name if it's changed
                    it.getIdentifier() ?: throw AppError.InvalidData
                } ?: getPlaceWithAddressUseCase.executeSync(GetPlaceWithAddressUseCase.PlaceAddressParams(param.placeVo))?.let {
                    if (it.name != param.placeVo.name)
                        updatePlaceNameUseCase.executeSync(UpdatePlaceNameUseCase.Params(it.id?.get() ?: throw AppError.InvalidData, param.placeVo.name.get() ?: throw AppError.InvalidData)) //update place name if it's changed
                    it.getIdentifier() ?: throw AppError.InvalidData
                } ?: (addPlaceUseCase.executeSync(AddPlaceUseCase.ResolvePlaceParams(param.placeVo)).getIdentifier() ?: throw AppError.InvalidData)
            } else {
                // When the place already has an identifier, the stored copy is fetched only to
                // compare its name with the given one.
                val placeIdentifier = param.placeVo.getIdentifier() ?: throw AppError.InvalidData
                if (getPlaceUseCase.executeSync(GetPlaceUseCase.PlaceIdParams(placeIdentifier)).name != param.placeVo.name)
                    updatePlaceNameUseCase.executeSync(UpdatePlaceNameUseCase.Params(param.placeVo.id?.get() ?: throw AppError.InvalidData, param.placeVo.name.get() ?: throw AppError.InvalidData)) //update place name if it's changed
                param.placeVo.getIdentifier() ?: throw AppError.InvalidData
            }

            // The favorite is stored under type PLACE, the same type string
            // RemoveFavoritePlaceUseCase uses to remove it.
            return addFavoriteUseCase.executeSync(FindFavorite.Params("PLACE", identifier, order))
        }

        /**
         * Each place carrying the label is removed from favorites through
         * RemoveFavoritePlaceUseCase and then renamed to its address. A place with no id or no
         * address throws partway through, and the places handled before it stay changed.
         */
        private fun updateLabelPlaces(label: String) {
            getPlaceWithLabelUseCase.executeSync(GetPlaceWithLabelUseCase.PlaceLabelParams(label)).forEach { place ->
                removeFavoriteUseCase.executeSync(RemoveFavoritePlaceUseCase.Params(place.id?.get() ?: throw AppError.InvalidId))
                updatePlaceNameUseCase.executeSync(UpdatePlaceNameUseCase.Params(place.id?.get() ?: throw AppError.InvalidData, place.address ?: throw AppError.InvalidData))
            }
        }

        /**
         * order defaults to null. For the home and work labels it is ignored and replaced by 1 or
         * 2.
         */
        data class Params(val placeVo: PlaceVo, val order: Int? = null)
    }
