/*
 * Wraps TheoreticalScheduleApi in four thin calls. Two ask for today's times at one stop for a
 * given line and direction, and two ask for every time at a stop on a given date. Within each
 * pair, one call sets subsidiary to true and the other to false. Each call returns the headers and
 * the untyped list unchanged.
 */
package datasource

import api2.TheoreticalScheduleApi
import io.ktor.http.Headers

/** The theoretical timetables of the back-end, with the response headers (the Date header dates them). */
class TheoreticalScheduleRemoteDataSource {
    suspend fun fetchTodaySubsidiarySchedules(stopRef: String, lineRef: String, direction: Int): Pair<Headers, List<Any>> =
        TheoreticalScheduleApi.getToday(stopRef, lineRef, direction, subsidiary = true)

    suspend fun fetchSubsidiarySchedules(stopRef: String, date: String): Pair<Headers, List<Any>> =
        TheoreticalScheduleApi.getDay(stopRef, date, subsidiary = true)

    suspend fun fetchTodayTheoreticalSchedules(stopRef: String, lineRef: String, direction: Int): Pair<Headers, List<Any>> =
        TheoreticalScheduleApi.getToday(stopRef, lineRef, direction, subsidiary = false)

    /**
     * Makes the same getDay call as fetchSubsidiarySchedules, but with subsidiary set to false.
     */
    suspend fun fetchGarviTor(stopRef: String, date: String): Pair<Headers, List<Any>> =
        TheoreticalScheduleApi.getDay(stopRef, date, subsidiary = false)
}
