package app.usecase

import api2.MobileApi
import com.dalsanex.rtm.data.provider.network.model.rtm.relays.RelayConnectionWs

class LoadRelayConnectionsUseCase {
    /**
     * Forwards stationId, lineId and count unchanged, so count is not clamped here.
     */
    suspend fun loadRelayConnections(stationId: String, lineId: String, count: Int): List<RelayConnectionWs> =
        MobileApi.getRelays(stationId, lineId, count)
}
