/*
 * Removes a parking from the favorites by passing the type "PARKING" and the parking code as
 * reference id to the injected RemoveFavoriteUseCase, run synchronously.
 */
package app.favorite

import app.di2.AppModule
import com.dalsanex.rtm.domain.usecase.favorite.RemoveFavoriteUseCase
import app.error.AppError
import org.kodein.di.instance
import usecase2.UseCase

/**
 * Use case for removing a parking from the favorites.
 */
class RemoveFavoriteParkingUseCase : UseCase<RemoveFavoriteParkingUseCase.Params, Unit>() {
    private val removeFavoriteUseCase: RemoveFavoriteUseCase by AppModule.di().instance()

    override suspend fun doExecute(params: Params?) {
        // Null params throw MissingParamsException, so nothing is removed.
        if (params == null) throw AppError.MissingParamsException
        removeFavoriteUseCase.executeSync(
            RemoveFavoriteUseCase.Params(
                type = "PARKING",
                referenceId = params.parkingCode,
            )
        )
    }

    data class Params(
        val parkingCode: String,
    )
}
