/*
 * Fetches the bike stations through JcdecauxBikeApi and suspends until the call returns.
 */
package remote

import api2.JcdecauxBikeApi
import com.dalsanex.rtm.data.provider.network.model.jcdecaux.bikes.BikeWs

class BikesRemoteSource {
    suspend fun fetchBikes(): List<BikeWs> = JcdecauxBikeApi.fetchBikes()
}
