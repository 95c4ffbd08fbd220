package api

import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.spoti2.alertestrafic.AlertesTraficDataWs

/** The network's traffic alerts (SmartData): the current, red and coming ones. */
class StatusApi : api2.BaseApi() {

    override fun getBaseUrl(): String = ProviderHolder.provider.getSmartDataUrl()

    suspend fun fetch(): AlertesTraficDataWs =
        accessGetObject("${getBaseUrl()}alertes-trafic", null, AlertesTraficDataWs::class)
}
