/*
 * Saves a PlaceVo through the repository after clearing its id, and returns the repository's saved
 * record as a PlaceVo.
 */
package app.place3

import app.db.PlaceDb
import app.di2.AppModule
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import app.error.AppError
import mapper3.PlaceMapper
import org.kodein.di.instance
import app.place2.PlaceRepository
import usecase2.UseCase

class ResolvePlaceUseCase : UseCase<ResolvePlaceUseCase.ResolvePlaceParams, PlaceVo>() {

    data class ResolvePlaceParams(val placeVo: PlaceVo)

    private val placeRepository by AppModule.di().instance<PlaceRepository>()
    private val placeMapper by AppModule.di().instance<PlaceMapper>()

    override suspend fun doExecute(params: ResolvePlaceParams?): PlaceVo {
        if (params == null) throw AppError.NullParamHolder
        /**
         * This changes the caller's own PlaceVo, so the mapped PlaceDb carries no id and the
         * caller's object keeps the cleared id afterwards; a null id holder is left as is.
         */
        params.placeVo.id?.set(null)

        val placeDb: PlaceDb = placeMapper.convert(params.placeVo, PlaceDb::class)

        val resultPlace = placeRepository.savePlace(placeDb)
        return placeMapper.convert(resultPlace, PlaceVo::class)
    }
}
