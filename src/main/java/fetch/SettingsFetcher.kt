package fetch

import api2.BaseApi
import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.hcnx.init.InitWs

/** What the back-end tells the app at its start: the interstitial to show, if any. */
class SettingsFetcher : BaseApi() {
    override fun getBaseUrl(): String = ProviderHolder.provider.getHermesUrl()

    suspend fun fetch(): InitWs =
        accessGetObject("${getBaseUrl()}mobile/init", mapOf("x-api-key" to ProviderHolder.provider.getApiKey()), InitWs::class)
}
