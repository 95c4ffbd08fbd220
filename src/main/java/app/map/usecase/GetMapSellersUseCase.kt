/*
 * Turns caller-supplied domain sellers into MapSellerVo map items with one SellerMapper convertAll
 * call. Null params raise AppError.NullParamHolder before the mapper is used.
 */
package app.map.usecase

import app.error.AppError
import app.common.usecase.UseCase
import app.map.mapper.SellerMapper
import com.dalsanex.rtm.domain.model.seller.SellerVo
import com.dalsanex.rtm.domain_android.model.map.MapSellerVo

class GetMapSellersUseCase(
    private val mapper: SellerMapper,
) : UseCase<GetMapSellersUseCase.Params, List<MapSellerVo>>() {

    data class Params(
        val sellers: List<SellerVo>,
    )

    override suspend fun doRun(params: Params?): List<MapSellerVo> {
        if (params == null) throw AppError.NullParamHolder
        return mapper.convertAll(params.sellers, MapSellerVo::class.java)
    }
}
