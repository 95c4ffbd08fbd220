/*
 * Fetches one stored place by a string id and maps it into a PlaceVo; a missing place is thrown,
 * never returned as null.
 */
package app.place3

import app.di2.AppModule
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import app.error.AppError
import mapper3.PlaceMapper
import org.kodein.di.instance
import app.place2.PlaceRepository
import usecase2.UseCase

class GetPlaceByIdUseCase : UseCase<GetPlaceByIdUseCase.PlaceIdParams, PlaceVo>() {

    data class PlaceIdParams(val placeId: String)

    private val placeRepository by AppModule.di().instance<PlaceRepository>()
    private val placeMapper by AppModule.di().instance<PlaceMapper>()

    override suspend fun doExecute(params: PlaceIdParams?): PlaceVo {
        if (params == null) throw AppError.NullParamHolder
        /**
         * A non-numeric id makes toLong throw NumberFormatException, and a missing place throws
         * NullParamHolder, the same error as missing params.
         */
        return placeMapper.convert(placeRepository.getPlaceById(params.placeId.toLong()) ?: throw AppError.NullParamHolder, PlaceVo::class)
    }
}
