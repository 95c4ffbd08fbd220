package app.service

import api2.BaseApi
import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.hcnx.tricks.TricksWs

/** The tips of the help pages that the back-end publishes, and the ids of those it has withdrawn. */
class TrickService : BaseApi() {
    override fun getBaseUrl(): String = ProviderHolder.provider.getHermesUrl()

    suspend fun fetchTrick(): TricksWs =
        accessGetObject("${getBaseUrl()}mobile/tricks", mapOf("x-api-key" to ProviderHolder.provider.getApiKey()), TricksWs::class)
}
