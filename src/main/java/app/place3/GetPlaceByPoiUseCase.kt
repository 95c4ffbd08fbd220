package app.place3

import app.di2.AppModule
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import app.error.AppError
import mapper3.PlaceMapper
import org.kodein.di.instance
import repository.PlaceRepository
import usecase2.UseCase

class GetPlaceByPoiUseCase : UseCase<GetPlaceByPoiUseCase.Params, PlaceVo?>() {

    data class Params(val placeVo: PlaceVo)

    private val placeRepository by AppModule.di().instance<PlaceRepository>()
    private val placeMapper by AppModule.di().instance<PlaceMapper>()

    override suspend fun doExecute(params: Params?): PlaceVo? {
        if (params == null) throw AppError.NullParamHolder
        val poi = params.placeVo
        /**
         * A lookup needs both poiId and roadNumber. If either is missing, null comes back and the
         * repository is not called.
         */
        val poiId = poi.poiId ?: return null
        val roadNumber = poi.roadNumber ?: return null
        /**
         * roadNumber is converted to Long only for this lookup.
         */
        return placeRepository.findByPoi(poiId, roadNumber.toLong())?.let {
            placeMapper.convert(it, PlaceVo::class)
        }
    }
}
