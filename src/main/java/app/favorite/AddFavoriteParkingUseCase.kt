/*
 * Turns a parking into a favorite entry of type "PARKING", keyed by its parking code and an
 * optional order, and passes it to the injected FindFavorite instance, returning that call's
 * result.
 */
package app.favorite

import app.di2.AppModule
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import app.favorite6.FindFavorite
import app.error.AppError
import org.kodein.di.instance
import usecase2.UseCase

/**
 * Use case for adding a parking to the favorites.
 */
class AddFavoriteParkingUseCase : UseCase<AddFavoriteParkingUseCase.Params, Any>() {
    private val addFavoriteUseCase: FindFavorite by AppModule.di().instance()

    data class Params(
        val parking: ParkingVo,
        val order: Int? = null,
    )

    override suspend fun doExecute(params: Params?): Any {
        // Missing params are rejected before the delegate runs.
        if (params == null) throw AppError.MissingParamsException
        return addFavoriteUseCase.execute(
            FindFavorite.Params(
                "PARKING",
                params.parking.parkingCode,
                params.order
            )
        ) {}
    }
}
