/*
 * Loads the stations of one line type from the trip repository by that type's index, and maps them
 * to StationLineVo through a mapper resolved from the DI container.
 */
package app.map.station

import app.common.usecase.UseCase
import app.di2.AppModule
import app.error.AppError
import com.dalsanex.rtm.domain.mapper.station.StationLineMapper
import com.dalsanex.rtm.domain.model.station.StationLineVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import org.kodein.di.instance
import remote.service.TripRepository

class StationLineUseCase(
    private val stationsRepository: TripRepository,
) : UseCase<StationLineUseCase.Params, List<StationLineVo>>() {

    data class Params(
        val lineType: LineType
    )

    private val stationLineMapper: StationLineMapper by AppModule.di.instance()

    override suspend fun doRun(params: Params?): List<StationLineVo> {
        if (params == null) throw AppError.MissingParams
        /**
         * The repository is keyed by the line type's type value, and the mapper receives the
         * target class.
         */
        return stationLineMapper.map(
            stationsRepository.listByIndex(params.lineType.type),
            StationLineVo::class
        )
    }
}
