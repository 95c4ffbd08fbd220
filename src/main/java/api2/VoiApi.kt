package api2

import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.voi.GetBlablaRideDataResponse

/** The bike-share operator's feed of free bikes (GBFS free_bike_status). */
object VoiApi : BaseApi() {

    override fun getBaseUrl(): String = ProviderHolder.provider.getVoiUrl()

    suspend fun getBlaBlaRideData(): GetBlablaRideDataResponse =
        accessGetObject("${getBaseUrl()}free_bike_status.json", null, GetBlablaRideDataResponse::class)
}
