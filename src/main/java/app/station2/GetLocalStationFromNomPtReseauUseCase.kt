/*
 * Finds a station by its network-point name in the stations repository and maps it to a StationVo.
 * Missing params throw AppError.MissingParams.
 */
package app.station2

import app.di2.AppModule
import app.error.AppError
import app.inject.Delegates
import com.dalsanex.rtm.domain.mapper.station.StationMapper
import com.dalsanex.rtm.domain.model.station.StationVo
import com.dalsanex.rtm.data.repository.interfaces.spoti2.ListStationsRepository
import usecase2.UseCase as BaseUseCase

class GetLocalStationFromNomPtReseauUseCase :
    BaseUseCase<GetLocalStationFromNomPtReseauUseCase.Params, StationVo>() {

    private val stationsRepository: ListStationsRepository by Delegates.inject(AppModule.getModule())
    private val stationMapper: StationMapper by Delegates.inject(AppModule.getModule())

    override suspend fun doExecute(params: Params?): StationVo {
        if (params == null) throw AppError.MissingParams
        val networkPoint = stationsRepository.findByPlan(params.nomPtReseau)

        // A null repository result falls through to the elvis branch, so an unknown name throws
        // MissingEntryException instead of returning null.
        return networkPoint?.let { stationMapper.map(it, StationVo::class) }
            ?: throw AppError.MissingEntryException()
    }

    data class Params(
        val nomPtReseau: String
    )
}
