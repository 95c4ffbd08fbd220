/*
 * Loads the item for one station id through ItemLoader and maps it to DravetorVehicleResponseVo.
 * Only that response's results list is returned, as the station's vehicles.
 */
package usecase.dravetor

import app.dravetor.mapping.DravetorVehicleResponseMapper
import app.common.usecase.UseCase
import app.data2.ItemLoader
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleResponseVo
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleVo
import app.error.AppError as Failure
import model.ItemModel

class GetDravetorVehicleUseCase(private val repo: ItemLoader,private val mapper:DravetorVehicleResponseMapper):
    UseCase< GetDravetorVehicleUseCase.Params,List<DravetorVehicleVo>>() {
    override suspend fun doRun(params: Params?): List<DravetorVehicleVo> {
       // A null Params is rejected with MissingParams before any loading happens.
       if (params == null) throw Failure.MissingParams
       val responseModel:ItemModel=repo.loadItem(params.stationId)
        // The response wrapper is dropped, so callers receive only its results list.
        return mapper.convert(responseModel,DravetorVehicleResponseVo::class.java).results
    }
    data class Params(val stationId:Int)
}
