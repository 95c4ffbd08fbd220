/*
 * Finds a stored place by a PlaceVo's POI id and road number and maps it back into a PlaceVo, or
 * returns null.
 */
package app.place3

import app.di2.AppModule
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import app.error.AppError
import mapper3.PlaceMapper
import org.kodein.di.instance
import app.place2.PlaceRepository
import usecase2.UseCase

class GetPlaceByPoiUseCase : UseCase<GetPlaceByPoiUseCase.PoiLookupParams, PlaceVo?>() {

    data class PoiLookupParams(val placeVo: PlaceVo)

    private val placeRepository by AppModule.di().instance<PlaceRepository>()
    private val placeMapper by AppModule.di().instance<PlaceMapper>()

    override suspend fun doExecute(params: PoiLookupParams?): PlaceVo? {
        if (params == null) throw AppError.NullParamHolder
        val poi = params.placeVo
        /**
         * The query needs both keys, so if either is missing the lookup ends with null before the
         * repository call.
         */
        val poiId = poi.poiId ?: return null
        val roadNumber = poi.roadNumber ?: return null
        return placeRepository.getPlaceByPoiId(poiId, roadNumber.toLong())?.let {
            placeMapper.convert(it, PlaceVo::class)
        }
    }
}
