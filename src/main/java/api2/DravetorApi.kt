/*
 * Calls the Dravetor HTTP service through BaseApi helpers. Authentication posts username, password
 * and grant type and decodes the token. The vehicle lookup authenticates first and sends that
 * access token as a Bearer header, so each call makes two requests.
 */
package api2

import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.dravetor.AuthenticationWs
import com.dalsanex.rtm.data.provider.network.model.dravetor.StationByCoordinatesWs
import com.dalsanex.rtm.data.provider.network.model.dravetor.VehicleAvailableWs
import io.ktor.client.statement.readText
import logging.Logger as AppLogger
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer

object DravetorApi : BaseApi() {

    /**
     * Read once when the object is first used, so later provider changes do not affect this URL.
     */
    private val baseUrl = ProviderHolder.provider.getDravetorUrl()
    override fun getBaseUrl(): String {
        return baseUrl
    }


    @OptIn(InternalSerializationApi::class)
    suspend fun authentication(): AuthenticationWs {
        val username = "example_user"
        val password = "YOUR_PASSWORD"
        val grantType = "password"

        val url = "${getBaseUrl()}authentication"

        val params = hashMapOf(
            "username" to username,
            "password" to password,
            "grant_type" to grantType
        )

        val response = accessPostWithHeaders(url, params, null)

        // Any status outside 200..299 throws an error built from the code, its description and the
        // URL, before the body is read.
        if (response.status.value !in 200..299) {
            throw buildErrorFromInstance(this, response.status.value, response.status.description, url)
        }
        val body = response.readText(Charsets.UTF_8)
        // The serializer is looked up from the class at runtime, which needs the
        // InternalSerializationApi opt-in above.
        val authenticationWs = getJson().decodeFromString(AuthenticationWs::class.serializer(), body)
        AppLogger.d("<-- response ${response.status.value}: $authenticationWs")
        return authenticationWs
    }

    suspend fun fetchStationByCoordinates(): StationByCoordinatesWs {
        val url = "${getBaseUrl()}api/station/bycoordinates?latitude=43.29695&radius=50000&longitude=5.38107"
        return accessGetObject(url, null, StationByCoordinatesWs::class)
    }

    suspend fun getVehicleAvailable(stationId: Int): VehicleAvailableWs {
        val url = "${getBaseUrl()}api/station/$stationId/vehicle/available"
        // No token is cached, and an authentication failure throws before the vehicle request is
        // sent.
        val authenticationWs = authentication()
        val headers = hashMapOf(
            "Authorization" to "Bearer ${authenticationWs.accessToken}"
        )
        return accessGetObject(url, headers, VehicleAvailableWs::class)
    }

}
