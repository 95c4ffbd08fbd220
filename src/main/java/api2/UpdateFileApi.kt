package api2

import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.rtm.updatefile.UpdateFileWs

/**
 * The update file: where the current databases, CSV lists, PDFs and app versions are published.
 */
object UpdateFileApi : BaseApi() {

    override fun getBaseUrl(): String = ProviderHolder.provider.getHermesUrl()

    suspend fun getUpdateFiles(): UpdateFileWs =
        accessGetObject("${getBaseUrl()}mobile/update-file", mapOf("x-api-key" to ProviderHolder.provider.getApiKey()),
            UpdateFileWs::class)
}
