/*
 * Removes a place favorite by its numeric id. When the history check reports the id as a PLACE
 * history entry, the place record is deleted first. The favorite of type PLACE whose reference id
 * is that id is removed in every case.
 */
package app.place

import app.di2.AppModule
import app.error.AppError
import com.dalsanex.rtm.domain.model.history.HistoryType
import com.dalsanex.rtm.domain.usecase.favorite.RemoveFavoriteUseCase
import app.history2.IsHistoryUseCase
import app.place3.DeletePlaceUseCase as RemovePlaceUseCase
import org.kodein.di.instance
import usecase2.UseCase

/**
 * Remove a place from favorites, deleting the place itself first when it is in history
 */
class RemoveFavoritePlaceUseCase : UseCase<RemoveFavoritePlaceUseCase.Params, Unit>() {
    private val removePlaceUseCase: RemovePlaceUseCase by AppModule.getModule().instance()

    private val removeFavoriteUseCase: RemoveFavoriteUseCase by AppModule.getModule().instance()

    private val isHistory: IsHistoryUseCase by AppModule.getModule().instance()

    override suspend fun doExecute(param: Params?) {
        if (param == null) throw AppError.InvalidData
        // The id goes to the history check and to the favorite reference as its decimal string, so
        // 42 becomes "42".
        if (isHistory.executeSync(IsHistoryUseCase.Params(param.placeId.toString(), HistoryType.PLACE.type))) {
            // place exists in history
            removePlaceUseCase.executeSync(RemovePlaceUseCase.DeletePlaceParams(param.placeId))
        }
        removeFavoriteUseCase.executeSync(RemoveFavoriteUseCase.Params(type = "PLACE", referenceId = param.placeId.toString()))
    }

    data class Params(val placeId: Long)
}
