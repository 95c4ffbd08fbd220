/*
 * Resolves network points by passing the given name to one of two StationRepository lookups or to
 * NetworkPointFormatter, and lists every station from the local source.
 */
package app.repository2

import app.di4.StationRepository
import app.favorites2.NetworkPointFormatter
import model.NetworkPoint
import data.repository.BaseRepository
import datasource.NetworkPointRemoteDataSource
import remote.service.StopRepository

class NetworkPointRepositoryImpl : StopRepository, BaseRepository() {
    private var stationRemoteSource: NetworkPointRemoteDataSource = NetworkPointRemoteDataSource()
    private var stationLocalSource: StationRepository = StationRepository()
    private var stationFormatter: NetworkPointFormatter = NetworkPointFormatter()

    /**
     * Uses the fallback lookup, whereas findVehicleById calls findStation with the same argument.
     */
    override fun findByPlan(pNomPtReseau: String): NetworkPoint? = stationLocalSource.findStationFallback(pNomPtReseau)

    /**
     * Built by the formatter from the name itself, not read from the station store.
     */
    override fun findBySegment(pNomPtReseau: String): NetworkPoint? = stationFormatter.toNetworkPoint(pNomPtReseau)

    override fun findVehicleById(pNomPtReseau: String): NetworkPoint? = stationLocalSource.findStation(pNomPtReseau)

    override fun listAllStops(): List<NetworkPoint> = stationLocalSource.getAllStations()
}
