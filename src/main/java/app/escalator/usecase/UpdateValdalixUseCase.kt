/*
 * Reads the stored trip, clears the repository cache, requests a trip update and returns
 * escalators mapped from the trip read first.
 */
package app.escalator.usecase

import app.common.usecase.UseCase
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.escalator.ValdalixResultVo
import escalator.mapper.ValdalixResultMapper
import trip.TripDataSource

/**
 * Models a use case that triggers valdalix update process
 */
class UpdateValdalixUseCase(
    private val repo: TripDataSource,
    private val escalatorResultMapper: ValdalixResultMapper
) : UseCase<Void, List<EscalatorVo>>() {
    override suspend fun doRun(params: Void?): List<EscalatorVo> {
        val trip = repo.getTripSuspend()
        repo.clearCache()
        // The no-op callbacks discard the update's completion and errors, so its outcome never
        // reaches the returned list.
        repo.updateTrip(trip, NoOpAction, IgnoreErrorAction)

        return escalatorResultMapper.convert(trip, ValdalixResultVo::class.java)
                .valdalix.map { it.escalator }
    }
}
