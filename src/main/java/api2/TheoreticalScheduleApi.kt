/*
 * Asks the API base URL for a stop's theoretical timetables, either for one line and direction or
 * for a given date. Each call returns the response headers together with every timetable item from
 * all response bodies, flattened into one list.
 */
package api2

import app.endpoints.ProviderHolder
import com.dalsanex.rtm.data.provider.network.model.spoti3.GetHorairesTheoriqueMultiByPointItem
import com.dalsanex.rtm.data.provider.network.model.spoti3.TheoreticalSchedulesResponseWs
import io.ktor.http.Headers
import java.net.URLEncoder

/** The theoretical timetables of a stop: for today on one line and direction, or for a whole day. */
object TheoreticalScheduleApi : BaseApi() {

    override fun getBaseUrl(): String = ProviderHolder.provider.getApiUrl()

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    /** The timetables that the responses' bodies hold, which GarviTorMapper reads. */
    private fun Pair<Headers, List<TheoreticalSchedulesResponseWs>>.items() =
        first to second.flatMap { it.body?.getHorairesTheoriqueMultiByPoint?.filterNotNull().orEmpty() }

    /**
     * Only stopRef and lineRef are encoded; direction and subsidiary go in as printed, for example
     * direction=1&subsidiary=false. Null bodies or null items add nothing.
     */
    suspend fun getToday(stopRef: String, lineRef: String, direction: Int, subsidiary: Boolean): Pair<Headers, List<GetHorairesTheoriqueMultiByPointItem>> =
        accessGetListWithHeader("${getBaseUrl()}v1/schedules/theoretical?stop=${encode(stopRef)}&line=${encode(lineRef)}&direction=$direction&subsidiary=$subsidiary",
            null, TheoreticalSchedulesResponseWs::class).items()

    /**
     * date is sent as the caller's string, URL-encoded, and its format is not checked here.
     */
    suspend fun getDay(stopRef: String, date: String, subsidiary: Boolean): Pair<Headers, List<GetHorairesTheoriqueMultiByPointItem>> =
        accessGetListWithHeader("${getBaseUrl()}v1/schedules/theoretical?stop=${encode(stopRef)}&date=${encode(date)}&subsidiary=$subsidiary",
            null, TheoreticalSchedulesResponseWs::class).items()
}
