/*
 * Fetches the scooter vehicle feed from the vehicles path of the Totem base URL, which the
 * provider supplies on each call.
 */
package api2

import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.totem.GetTotemDataResponse

/**
 * The scooter operator's vehicle feed.
 */
object TotemApi : BaseApi() {

    override fun getBaseUrl(): String = ProviderHolder.provider.getTotemUrl()

    suspend fun getTotemData(): GetTotemDataResponse =
        accessGetObject("${getBaseUrl()}vehicles", null, GetTotemDataResponse::class)
}
