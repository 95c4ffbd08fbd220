/*
 * Fetches the ride data as one response from a suspending call.
 */
package datasource

import com.dalsanex.rtm.data.provider.network.model.voi.GetBlablaRideDataResponse

interface RideDataSource {
    suspend fun fetchRideData(): GetBlablaRideDataResponse
}
