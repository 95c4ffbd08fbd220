/*
 * Searches parkings by name. It turns each matching record into a level value, groups the levels
 * by parking code and merges each group into one ParkingVo. A null params object throws
 * MissingParams.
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

class GetParkingsByNameUseCase() : UseCase<GetParkingsByNameUseCase.Params, List<ParkingVo>>() {
    private val repo: ParkingsRepository by AppModule.di.instance()
    private val levelMapper: ParkingLevelMapper by AppModule.di.instance()
    private val parkingLevelMerger: ParkingLevelMerger by AppModule.di.instance()

    override suspend fun doExecute(params: Params?): List<ParkingVo> {
        if (params == null) throw AppError.MissingParams
        // For example, three records spread over two parking codes yield two parkings. No match
        // gives an empty list, not an error.
        return repo.findByName(params.name).map {
            levelMapper.convert(it, ParkingLevelVo::class)
        }.groupBy { it.getParkingCode() }
            .map { parkingLevelMerger.merge(it.value) }
    }

    data class Params(val name: String)
}
