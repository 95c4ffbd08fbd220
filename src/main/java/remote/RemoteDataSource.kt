/*
 * Fetches the ride data through VoiApi and suspends until the call returns.
 */
package remote

import api2.VoiApi
import com.dalsanex.rtm.data.provider.network.model.voi.GetBlablaRideDataResponse

class RemoteDataSource {
    suspend fun fetchRideData(): GetBlablaRideDataResponse = VoiApi.getBlaBlaRideData()
}
