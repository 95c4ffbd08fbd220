/*
 * Turns TordaLioVo bicycle entries into MapTordaLioVo map items through TordaLioMapper.convertAll.
 * It throws MissingParams when no params are given.
 */
package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.map.mapper.TordaLioMapper
import com.dalsanex.rtm.domain_android.model.bicycle_station.TordaLioVo
import com.dalsanex.rtm.domain_android.model.map.MapTordaLioVo

class TordaLioLoader(
    private val mapper: TordaLioMapper
) : UseCase<TordaLioLoader.Params, List<MapTordaLioVo>>() {
    data class Params(val bicycles: List<TordaLioVo>)

    override suspend fun doRun(params: Params?): List<MapTordaLioVo> {
        if (params == null) {
            throw AppError.MissingParams
        }
        return mapper.convertAll(params.bicycles, MapTordaLioVo::class.java)
    }
}
