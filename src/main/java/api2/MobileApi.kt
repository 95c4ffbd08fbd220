package api2

import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.rtm.plantrip.PlanTripTripWs
import com.dalsanex.rtm.data.provider.network.model.rtm.relays.RelayConnectionWs
import com.dalsanex.rtm.data.provider.network.model.rtm.trippoints.TripPointsResponseWs
import java.net.URLEncoder

/**
 * The mobile API of the transit back-end (Hermes): places matching a search, relay connections of
 * a stop and line, and planned trips. Base URL is read from the provider on each call.
 */
object MobileApi : BaseApi() {

    override fun getBaseUrl(): String = ProviderHolder.provider.getHermesUrl()

    private fun apiKey() = mapOf("x-api-key" to ProviderHolder.provider.getApiKey())

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    suspend fun getPlaces(search: String): TripPointsResponseWs =
        accessGetObject("${getBaseUrl()}mobile/places?search=${encode(search)}", apiKey(), TripPointsResponseWs::class)

    suspend fun getRelays(stationId: String, lineId: String, count: Int): List<RelayConnectionWs> =
        accessGetList("${getBaseUrl()}mobile/relays?stationId=${encode(stationId)}&lineId=${encode(lineId)}&count=$count",
            apiKey(), RelayConnectionWs::class)

    /**
     * query is the trip request's JSON body (from, to, dates...), posted as it is.
     */
    suspend fun getTrip(query: String): List<PlanTripTripWs> =
        postObjectGetList("${getBaseUrl()}mobile/trips", query, apiKey(), PlanTripTripWs::class)
}
