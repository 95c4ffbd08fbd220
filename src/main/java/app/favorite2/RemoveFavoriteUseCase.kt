/*
 * Removes a station favorite by delegating to the domain RemoveFavoriteUseCase with type "STATION"
 * and the given concatId.
 */
package app.favorite2

import app.di2.kerneloscope
import app.error.AppError
import org.kodein.di.instance
import usecase2.UseCase

class RemoveFavoriteUseCase: UseCase<RemoveFavoriteUseCase.Params, Unit>() {

    override suspend fun doExecute(parameters: Params?) {
        if (parameters == null) throw AppError.MissingParameters
        removeFavoriteUseCase.executeSync(com.dalsanex.rtm.domain.usecase.favorite.RemoveFavoriteUseCase.Params("STATION", parameters.concatId))
    }
    data class Params(val concatId: String)

    /**
     * Fully qualified because the domain use case shares this class's simple name.
     */
    private val removeFavoriteUseCase: com.dalsanex.rtm.domain.usecase.favorite.RemoveFavoriteUseCase by kerneloscope.instance()
}
