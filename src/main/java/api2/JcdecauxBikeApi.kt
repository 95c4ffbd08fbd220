/*
 * Fetches one contract's bike stations from the provider's JCDecaux URL, decoding the response
 * into a BikeWs list through BaseApi's list helper.
 */
package api2

import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.jcdecaux.bikes.BikeWs

object JcdecauxBikeApi : BaseApi() {

    private val baseUrl = ProviderHolder.provider.getJcdecauxUrl()

    override fun getBaseUrl(): String {
        return baseUrl
    }

    suspend fun fetchBikes(): List<BikeWs> {
        val url = "${getBaseUrl()}stations?apiKey=YOUR_JCDECAUX_API_KEY&contract=Marseille"
        return accessGetList(url, null, BikeWs::class)
    }

}
