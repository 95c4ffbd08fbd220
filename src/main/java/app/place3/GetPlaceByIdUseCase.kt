package app.place3

import app.di2.AppModule
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import app.error.AppError
import mapper3.PlaceMapper
import org.kodein.di.instance
import repository.PlaceRepository
import usecase2.UseCase

class GetPlaceByIdUseCase : UseCase<GetPlaceByIdUseCase.Params, PlaceVo>() {

    data class Params(val placeId: String)

    private val placeRepository by AppModule.di().instance<PlaceRepository>()
    private val placeMapper by AppModule.di().instance<PlaceMapper>()

    override suspend fun doExecute(params: Params?): PlaceVo {
        if (params == null) throw AppError.NullParamHolder
        /**
         * A non-numeric placeId throws from toLong(). A place that isn't found raises the same
         * NullParamHolder error as missing params.
         */
        return placeMapper.convert(placeRepository.findById(params.placeId.toLong()) ?: throw AppError.NullParamHolder, PlaceVo::class)
    }
}
