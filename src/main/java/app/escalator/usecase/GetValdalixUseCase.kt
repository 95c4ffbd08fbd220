/*
 * Returns escalators by first running UpdateValdalixUseCase. If that throws any Exception, it maps
 * every stored trip into EscalatorVo instead.
 */
package app.escalator.usecase

import app.common.usecase.UseCase
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import escalator.mapper.EscalatorMapper
import trip.TripDataSource

class GetValdalixUseCase(
        private val repo: TripDataSource,
        private val updateValdalixUseCase: UpdateValdalixUseCase,
        private val escalatorMapper: EscalatorMapper
) : UseCase<Void, List<EscalatorVo>>() {

    /**
     * Any Exception from the update path falls back to valdalix mapped from the stored trips.
     */
    override suspend fun doRun(params: Void?): List<EscalatorVo> {
        return try {
            getCachedValdalix()
        } catch (t: Exception) {
            getFromDb()
        }
    }

    private fun getCachedValdalix(): List<EscalatorVo> {
        // Runs the full update path: it reads the current trip, clears the repository cache and
        // requests a trip update before mapping.
        return updateValdalixUseCase.executeSync()
    }

    private suspend fun getFromDb(): List<EscalatorVo> {
        return escalatorMapper.convertAll(
            repo.getTripsSuspend(), EscalatorVo::class.java)
    }
}
