package fetch

import api2.BaseApi
import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.hcnx.events.EventWs

/** One traffic event by its id, as a push names it: what the traffic detail shows. */
class ProfileFetcher : BaseApi() {
    override fun getBaseUrl(): String = ProviderHolder.provider.getHermesUrl()

    suspend fun fetch(id: String): EventWs =
        accessGetObject("${getBaseUrl()}mobile/events/$id", mapOf("x-api-key" to ProviderHolder.provider.getApiKey()), EventWs::class)
}
