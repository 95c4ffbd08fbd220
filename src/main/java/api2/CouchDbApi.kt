package api2

import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.rtm.bikeshelter.BikeShelterWs
import com.dalsanex.rtm.data.provider.network.model.rtm.parkings.ParkingsWs
import com.dalsanex.rtm.data.provider.network.model.rtm.valdalix.ValdalixResultWs

/**
 * The reference-data views of the back-end (SmartData): bike shelters, parkings with their live
 * occupancy, and escalator/lift status (Valdalix), each a view of rows with an offset.
 */
object CouchDbApi : BaseApi() {

    override fun getBaseUrl(): String = ProviderHolder.provider.getSmartDataUrl()

    suspend fun getBikeShelters(): BikeShelterWs =
        accessGetObject("${getBaseUrl()}bikeshelters", null, BikeShelterWs::class)

    suspend fun getParkings(): ParkingsWs =
        accessGetObject("${getBaseUrl()}parkings", null, ParkingsWs::class)

    suspend fun getValdalix(): ValdalixResultWs =
        accessGetObject("${getBaseUrl()}valdalix", null, ValdalixResultWs::class)
}
