/*
 * Loads a schedule for one stop and picks the entry for the requested line and direction. The
 * isSubsidiary flag selects between two pairs of repository calls, and isToday selects within the
 * pair. Today's calls take the line and direction, while other days take only the stop and date.
 * The raw result is mapped to GarviTorVo items, and the first one matching the line with the
 * direction among its schedule keys is returned; otherwise AppError.NotFound is thrown.
 */
package app.schedule

import app.di2.AppModule
import com.dalsanex.rtm.data.repository.interfaces.spoti2.GarviTorRepository
import garvitor.GarviTorMapper
import com.dalsanex.rtm.domain.model.garviTor.GarviTorVo
import app.error.AppError
import org.kodein.di.instance
import usecase2.UseCase

class GetGarviTorUseCase : UseCase<GetGarviTorUseCase.Params, GarviTorVo>() {

    private val repository: GarviTorRepository by AppModule.di.instance()
    private val mapper: GarviTorMapper by AppModule.di.instance()

    override suspend fun doExecute(params: Params?): GarviTorVo {
        if (params == null) {
            throw AppError.NullParamHolder
        }
        val schedules = if (params.isSubsidiary) {
            fetchSchedule(params)
        } else {
            fetchSubsidiarySchedule(params)
        }
        val mapped = mapper.mapToList(schedules, GarviTorVo::class)
        // This filter is what narrows the date-based calls, which receive no line or direction, to
        // the requested line.
        return mapped.firstOrNull { it.lineRef == params.lineRef && it.schedulesByDirection.containsKey(params.direction) }
            ?: throw AppError.NotFound
    }

    private suspend fun fetchSchedule(params: Params): Pair<String, List<Any>> {
        return if (params.isToday) {
            repository.fetchWindow(
                stopRef = params.stopRef,
                lineRef = params.lineRef,
                direction = params.direction,
            )
        } else {
            repository.fetchDetails(
                stopRef = params.stopRef,
                date = params.date,
            )
        }
    }

    private suspend fun fetchSubsidiarySchedule(params: Params): Pair<String, List<Any>> {
        return if (params.isToday) {
            repository.fetchPagedWindow(
                stopRef = params.stopRef,
                lineRef = params.lineRef,
                direction = params.direction,
            )
        } else {
            repository.fetchSummary(
                stopRef = params.stopRef,
                date = params.date,
            )
        }
    }

    /**
     * date is only read when isToday is false.
     */
    data class Params(
        val stopRef: String,
        val lineRef: String,
        val direction: Int,
        val date: String,
        val isToday: Boolean,
        val isSubsidiary: Boolean
    )
}
