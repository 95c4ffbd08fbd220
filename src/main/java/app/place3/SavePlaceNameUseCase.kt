/*
 * Renames a stored place by passing the id and new name from the params to a lazily resolved
 * PlaceRepository.
 */
package app.place3

import app.di2.LazyKodeinInstance
import app.place2.PlaceRepository
import app.error.AppError
import org.kodein.di.instance
import usecase2.UseCase

class SavePlaceNameUseCase : UseCase<SavePlaceNameUseCase.Params, Unit>() {

    private val placeRepository by LazyKodeinInstance.instance<PlaceRepository>()

    override suspend fun doExecute(params: Params?) {
        // Null params throw AppError.NullParamHolder before the repository is touched.
        params ?: throw AppError.NullParamHolder
        placeRepository.renamePlace(params.placeId, params.name)
    }

    data class Params(val placeId: Long, val name: String)
}
