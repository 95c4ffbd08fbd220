package app.escalator.usecase

import app.common.usecase.UseCase
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorItemVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.escalator.ValdalixResultVo
import app.error.AppError
import escalator.mapper.EscalatorMapper
import escalator.mapper.ValdalixResultMapper
import trip.TripDataSource

/**
 * Searches escalator information based on its place parameter
 */
class SearchValdalixFromPlaceUseCase(
        private val repo: TripDataSource,
        private val escalatorMapper: EscalatorMapper,
        private val escalatorResultMapper: ValdalixResultMapper
) : UseCase<SearchValdalixFromPlaceUseCase.Params, List<EscalatorVo>>() {

    override suspend fun doRun(params: Params?): List<EscalatorVo> {

        // Params are required, because the search filters on params.place.
        if (params == null) throw AppError.NullParamHolder

        // We first try to obtain escalator information from the trip data.
        // If that fails, we trigger search over escalator collection
        return kotlin.runCatching {
            repo.getTripSuspend().run {
                escalatorResultMapper.convert(this, ValdalixResultVo::class.java).valdalix
                        .map { escalator: EscalatorItemVo -> escalator.escalator }
                        .filter { escalator: EscalatorVo -> escalator.place == params.place }
            }
        }.getOrNull()
                ?: escalatorMapper.convertAll(
                repo.searchTripsSuspend(params.place), EscalatorVo::class.java)
    }

    /**
     * Valdalix are matched on exact equality of place.
     */
    data class Params(val place: String)
}
