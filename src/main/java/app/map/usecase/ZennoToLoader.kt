/*
 * Turns BicycleSheltersVo entries into MapBicycleSheltersVo map items through
 * BicycleSheltersMapper.convertAll, with the target class passed in. It throws MissingParams when
 * no params are given.
 */
package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.map.mapper.BicycleSheltersMapper
import com.dalsanex.rtm.domain_android.model.bicycle_shelters.BicycleSheltersVo
import com.dalsanex.rtm.domain_android.model.map.MapBicycleSheltersVo

class ZennoToLoader(
    private val mapper: BicycleSheltersMapper
) : UseCase<ZennoToLoader.Params, List<MapBicycleSheltersVo>>() {
    data class Params(val bicycles: List<BicycleSheltersVo>)

    override suspend fun doRun(params: Params?): List<MapBicycleSheltersVo> {
        if (params == null) {
            throw AppError.MissingParams
        }
        return mapper.convertAll(params.bicycles, MapBicycleSheltersVo::class.java)
    }
}
