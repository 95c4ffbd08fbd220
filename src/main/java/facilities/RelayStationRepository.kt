/*
 * Builds the relay stations for a department, city and timestamp. It asks the remote use case for
 * relay connections, then resolves each connection against a local lookup by a combined id.
 */
package facilities

import model.RelayStation
import app.di4.StopQuery
import app.usecase.LoadRelayConnectionsUseCase
import com.dalsanex.rtm.data.provider.network.model.rtm.relays.RelayConnectionWs
import data.repository.BaseRepository
import trip.StationService

class RelayStationRepository : BaseRepository(), StationService {

    private val remoteSource = LoadRelayConnectionsUseCase()
    private val mapper = StopQuery()

    override suspend fun findStations(
        department: String,
        city: String,
        timestamp: Int
    ): List<RelayStation> {
        // The use case takes city before department, the reverse of this method's parameter order.
        val relays: List<RelayConnectionWs> = remoteSource.loadRelayConnections(city, department, timestamp)
        val entries = mutableListOf<RelayStation>()
        // Connections with a null or empty line or network are skipped, as are ids with no local
        // match, so the result can be shorter than the remote list or empty.
        relays.forEach { relay ->
            if (!relay.lineRef.isNullOrEmpty() && !relay.ptNetworkName.isNullOrEmpty()) {
                // Stations are looked up by line, network and direction joined with "_"
                val entryId = relay.lineRef + "_" + relay.ptNetworkName + "_" + relay.direction
                val relayEntity = mapper.findByConcatId(entryId)
                if (relayEntity != null) {
                    entries.add(relayEntity)
                }
            }
        }
        return entries
    }
}
