/*
 * Finds a stored place by a PlaceVo's address and maps it back into a PlaceVo, returning null when
 * nothing matches.
 */
package app.place3

import app.di2.AppModule
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import app.error.AppError
import mapper3.PlaceMapper
import org.kodein.di.instance
import app.place2.PlaceRepository
import usecase2.UseCase

class GetPlaceByAddressUseCase : UseCase<GetPlaceByAddressUseCase.PlaceAddressParams, PlaceVo?>() {

    data class PlaceAddressParams(val placeVo: PlaceVo)

    private val placeRepository by AppModule.di().instance<PlaceRepository>()
    private val placeMapper by AppModule.di().instance<PlaceMapper>()

    override suspend fun doExecute(params: PlaceAddressParams?): PlaceVo? {
        if (params == null) throw AppError.NullParamHolder
        /**
         * The safe-call chain stops at the first null, so a PlaceVo without an address never
         * reaches the repository and yields null, not an error.
         */
        return params.placeVo.address?.let { placeRepository.getPlaceByAddress(it) }?.let {
            placeMapper.convert(it, PlaceVo::class)
        }
    }
}
