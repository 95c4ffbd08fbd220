/*
 * Converts domain BlaBlaRideBikeVo items, passed in through Params.scooters, into
 * MapBlaBlaRideBikeVo map items with one BlaBlaRideBikeMapper convertAll call. Nothing is fetched
 * here, and null params raise AppError.NullParamHolder.
 */
package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.map.mapper.BlaBlaRideBikeMapper
import com.dalsanex.rtm.domain.model.blablaride.BlaBlaRideBikeVo
import com.dalsanex.rtm.domain_android.model.map.MapBlaBlaRideBikeVo

class MapBlaBlaRideBikesUseCase(
    private val mapper: BlaBlaRideBikeMapper,
) : UseCase<MapBlaBlaRideBikesUseCase.Params, List<MapBlaBlaRideBikeVo>>() {

    data class Params(
        val scooters: List<BlaBlaRideBikeVo>,
    )

    override suspend fun doRun(params: Params?): List<MapBlaBlaRideBikeVo> {
        if (params == null) throw AppError.NullParamHolder
        return mapper.convertAll(params.scooters, MapBlaBlaRideBikeVo::class.java)
    }
}
