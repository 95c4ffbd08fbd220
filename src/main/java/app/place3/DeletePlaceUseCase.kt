/*
 * Deletes the stored place with the given id through the injected PlaceRepository, after rejecting
 * a missing params holder.
 */
package app.place3

import app.di2.AppModule
import app.error.AppError
import org.kodein.di.instance
import app.place2.PlaceRepository
import usecase2.UseCase

class DeletePlaceUseCase : UseCase<DeletePlaceUseCase.DeletePlaceParams, Unit>() {

    data class DeletePlaceParams(val placeId: Long)

    private val placeRepository by AppModule.di().instance<PlaceRepository>()

    override suspend fun doExecute(params: DeletePlaceParams?) {
        /**
         * Null params throw before the repository is reached, so no delete runs.
         */
        if (params == null) throw AppError.NullParamHolder
        placeRepository.delete(params.placeId)
    }
}
