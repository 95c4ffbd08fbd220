/*
 * Resolves a station from a network-point name and maps it to a StationVo. The repository is tried
 * first, and NetworkPointFormatter's result is used only when the repository has nothing. Missing
 * params, or a name that neither source resolves, end in an AppError.
 */
package app.station2

import app.di2.AppModule
import app.error.AppError
import app.favorites2.NetworkPointFormatter
import app.inject.Delegates
import com.dalsanex.rtm.domain.mapper.station.StationMapper
import com.dalsanex.rtm.domain.model.station.StationVo
import com.dalsanex.rtm.data.repository.interfaces.spoti2.ListStationsRepository
import usecase2.UseCase as BaseUseCase

class GetStationFromNomPtReseauUseCase : BaseUseCase<GetStationFromNomPtReseauUseCase.Params, StationVo>() {

    private val stationsRepository: ListStationsRepository by Delegates.inject(AppModule.getModule())
    private val stationMapper: StationMapper by Delegates.inject(AppModule.getModule())
    /**
     * Built directly here, not through the injection delegates used by the two fields above.
     */
    private val networkPointFormatter: NetworkPointFormatter = NetworkPointFormatter()

    override suspend fun doExecute(params: Params?): StationVo {
        if (params == null) throw AppError.MissingParams
        // The formatter runs only when the repository lookup returns null.
        val networkPoint = stationsRepository.findVehicleById(params.nomPtReseau)
            ?: networkPointFormatter.format(params.nomPtReseau)
        // If the formatter also yields null, NotFound is thrown with the name in its message,
        // which identifies the failing lookup.
        return networkPoint?.let { stationMapper.map(it, StationVo::class) }
            ?: throw AppError.NotFound(
                "GetStationFromNomPtReseauUseCase ${params.nomPtReseau} not found"
            )
    }

    data class Params(
        val nomPtReseau: String,
    )
}
