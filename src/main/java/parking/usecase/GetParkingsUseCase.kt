/*
 * Returns every stored parking. It first runs UpdateParkingsUseCase synchronously, then converts
 * each record to a level value. Levels that share a parking code are merged into one ParkingVo.
 */
package parking.usecase

import app.di2.AppModule
import app.parking.mapper.ParkingLevelMapper
import com.dalsanex.rtm.domain.model.parking.ParkingLevelVo
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import favorite.mapper.ParkingLevelsMerger as ParkingLevelMerger
import org.kodein.di.instance
import trip.ParkingsRepository
import usecase2.UseCase

class GetParkingsUseCase() : UseCase<Unit, List<ParkingVo>>() {
    private val repo: ParkingsRepository by AppModule.di.instance()
    private val levelMapper: ParkingLevelMapper by AppModule.di.instance()
    private val parkingLevelMerger: ParkingLevelMerger by AppModule.di.instance()
    private val updateParkingsUseCase: UpdateParkingsUseCase by AppModule.di.instance()

    override suspend fun doExecute(params: Unit?): List<ParkingVo> {
        // Runs before getAll, so the read sees the repository as the update left it.
        updateParkingsUseCase.executeSync()
        val parkingLevelVos = repo.getAll().map {
            levelMapper.convert(it, ParkingLevelVo::class)
        }
        // For example, five level records under two codes give a two-item list; an empty store
        // gives an empty list.
        return parkingLevelVos
            .groupBy { it.getParkingCode() }
            .map { parkingLevelMerger.merge(it.value) }
    }
}
