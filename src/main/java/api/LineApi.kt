/*
 * Fetches the vehicles now on one line from the SmartData base URL and returns them as a list.
 */
package api

import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.spoti3.VehiculeDetailsItem
import com.dalsanex.rtm.data.provider.network.model.spoti3.VehiculesByLignesResponseWs
import java.net.URLEncoder

/** The vehicles running on a line now, with their positions (SmartData getVehiculesByLignes). */
class LineApi : api2.BaseApi() {

    override fun getBaseUrl(): String = ProviderHolder.provider.getSmartDataUrl()

    /**
     * lineRef is URL-encoded, so "12 A" becomes "12+A". Null items are dropped, and a missing body
     * or list gives an empty list.
     */
    suspend fun fetchActivities(lineRef: String): List<@JvmWildcard VehiculeDetailsItem> =
        accessGetObject("${getBaseUrl()}getVehiculesByLignes?lignes=${URLEncoder.encode(lineRef, "UTF-8")}",
            null, VehiculesByLignesResponseWs::class).body?.getVehiculesByLignes?.filterNotNull().orEmpty()
}
