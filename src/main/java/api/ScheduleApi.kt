package api

import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.spoti3.StationDetailsMultiByPointRefResponseWs
import java.net.URLEncoder

/**
 * The next passages at stops, line by line (SmartData station details by point): the network's
 * stops through syncSegments, the other operators' (subsidiary) stops through syncRoutes.
 */
class ScheduleApi : api2.BaseApi() {

    override fun getBaseUrl(): String = ProviderHolder.provider.getSmartDataUrl()

    suspend fun syncSegments(pointRefs: List<String>): List<@JvmSuppressWildcards Any> = details(pointRefs, false)

    suspend fun syncRoutes(pointRefs: List<String>): List<@JvmSuppressWildcards Any> = details(pointRefs, true)

    private suspend fun details(pointRefs: List<String>, subsidiary: Boolean): List<Any> =
        accessGetObject("${getBaseUrl()}getStationDetailsMultiByPointRef?pointRefs=" +
            "${URLEncoder.encode(pointRefs.joinToString(","), "UTF-8")}&subsidiary=$subsidiary",
            null, StationDetailsMultiByPointRefResponseWs::class).body?.getStationDetailsMultiByLinePublicCode.orEmpty()
}
