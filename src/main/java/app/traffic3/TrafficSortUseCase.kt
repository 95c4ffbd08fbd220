package app.traffic3

import app.common.usecase.UseCase
import app.error.AppError
import app.util.clearTimeOfDay
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import java.util.Calendar
import java.util.Comparator

/**
 * Sorts traffics: major alerts first, then traffics that have already started before upcoming
 * ones, then by start date.
 */
class TrafficSortUseCase : UseCase<TrafficSortUseCase.Params, List<TrafficVo>>() {
    override suspend fun doRun(params: Params?): List<TrafficVo> {
        // Params are required; a null value throws rather than returning an empty result.
        if (params == null) {
            throw AppError.NullParamHolder
        }
        // Clearing the time of day makes every traffic starting later today count as upcoming.
        val now = Calendar.getInstance().clearTimeOfDay()
        return params.traffics.sortedWith(Comparator<TrafficVo> { t1, t2 ->
            compareTraffics(now = now, t1 = t1, t2 = t2)
        })
    }

    data class Params(
        val traffics: List<TrafficVo>
    )

    companion object {
        private fun compareTraffics(now: Calendar, t1: TrafficVo, t2: TrafficVo): Int {
            // True when the start is after today's midnight, meaning upcoming; false sorts first,
            // so started traffics lead.
            val a1 = 0 < t1.startDate.compareTo(now.time)
            val a2 = 0 < t2.startDate.compareTo(now.time)
            // major alerts ranked highest
            var result = t2.isMajorAlert.compareTo(t1.isMajorAlert)
            // already started before upcoming
            if (0 == result) result = a1.compareTo(a2)
            // upcoming: earliest start first, started: latest start first
            if (0 == result) result = if (a1) t1.startDate.compareTo(t2.startDate) else t2.startDate.compareTo(
                t1.startDate
            )
            // Example: non-major traffics starting three days ago, one day ago and tomorrow sort
            // as one day ago, three days ago, tomorrow.
            return result
        }
    }
}
