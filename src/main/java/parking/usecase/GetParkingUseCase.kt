/*
 * Looks up one parking by id and returns it as a single ParkingVo. The repository result is
 * converted to level values, which are merged into one parking. Dependencies come lazily from the
 * app's DI container.
 */
package parking.usecase

import app.di2.AppModule
import app.error.AppError
import app.parking.mapper.ParkingLevelMapper
import com.dalsanex.rtm.domain.model.parking.ParkingLevelVo
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import favorite.mapper.ParkingLevelsMerger as ParkingLevelMerger
import org.kodein.di.instance
import trip.ParkingsRepository
import usecase2.UseCase

class GetParkingUseCase : UseCase<GetParkingUseCase.Params, ParkingVo>() {
    private val repo: ParkingsRepository by AppModule.di.instance()
    private val levelMapper: ParkingLevelMapper by AppModule.di.instance()
    private val parkingLevelMerger: ParkingLevelMerger by AppModule.di.instance()

    override suspend fun doExecute(params: Params?): ParkingVo {
        // A null params object is rejected before any repository call.
        if (params == null) throw AppError.MissingParams
        // A null at any step, from the lookup, the conversion or the merge, falls through to the
        // elvis and throws NotFound naming the id.
        return repo.findByCity(params.parkingId)
            ?.let { levelMapper.convertAll(it, ParkingLevelVo::class) }
            ?.let { parkingLevelMerger.merge(it) }
            ?: throw AppError.NotFound("parking ${params.parkingId} not found")
    }

    data class Params(val parkingId: String)
}
