/*
 * Adds a station favorite by delegating to app.favorite6.AddFavorite with the type fixed to
 * "STATION", the concatId as value and an optional order.
 */
package app.favorite2

import app.di2.kerneloscope
import app.error.AppError
import org.kodein.di.instance
import usecase2.UseCase

class AddFavoriteUseCase: UseCase<AddFavoriteUseCase.Params, Unit>() {

    override suspend fun doExecute(parameters: Params?) {
        // Null parameters fail fast with AppError.MissingParameters.
        if (parameters == null) throw AppError.MissingParameters
        addFavoriteUseCase.executeSync(app.favorite6.AddFavorite.Params("STATION", parameters.concatId, parameters.order))
    }

    data class Params(val concatId: String, val order: Int? = null)

    private val addFavoriteUseCase: app.favorite6.AddFavorite by kerneloscope.instance()
}
