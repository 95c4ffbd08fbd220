/*
 * Serves schedule queries by calling the remote schedule source and reducing each response to its
 * Date header text and its payload list. Every fetch method follows the same path: the remote call
 * returns headers with the list, and withDateHeader replaces the headers with the Date value, or
 * with an empty string when that header is missing.
 */
package app.repository2

import app.di4.SourceHolder
import data.repository.BaseRepository
import datasource.TheoreticalScheduleRemoteDataSource
import com.dalsanex.rtm.data.repository.interfaces.spoti2.GarviTorRepository
import io.ktor.http.Headers

class GarviTorRepositoryImpl : GarviTorRepository, BaseRepository() {
    private var theoreticalRemoteSource: TheoreticalScheduleRemoteDataSource = TheoreticalScheduleRemoteDataSource()
    private var theoreticalLocalSource: SourceHolder = SourceHolder()

    // Pairs the response's "Date" header (empty when absent) with its payload.
    private fun Pair<Headers, List<Any>>.withDateHeader(): Pair<String, List<Any>> = Pair<String, List<Any>>(this.first["Date"] ?: "", this.second)

    /**
     * Unlike fetchWindow and fetchPagedWindow, this takes a date instead of a line and direction,
     * and passes both arguments unchanged.
     */
    override suspend fun fetchDetails(stopRef: String, date: String): Pair<String, List<Any>> = theoreticalRemoteSource.fetchSubsidiarySchedules(stopRef, date).withDateHeader()

    /**
     * The arguments go to the remote source as given.
     */
    override suspend fun fetchWindow(stopRef: String, lineRef: String, direction: Int): Pair<String, List<Any>> = theoreticalRemoteSource.fetchTodaySubsidiarySchedules(stopRef, lineRef, direction).withDateHeader()

    /**
     * direction is forwarded as given.
     */
    override suspend fun fetchPagedWindow(stopRef: String, lineRef: String, direction: Int): Pair<String, List<Any>> = theoreticalRemoteSource.fetchTodayTheoreticalSchedules(stopRef, lineRef, direction).withDateHeader()

    /**
     * Same shape as fetchDetails, but the payload comes from the remote fetchGarviTor call.
     */
    override suspend fun fetchSummary(stopRef: String, date: String): Pair<String, List<Any>> = theoreticalRemoteSource.fetchGarviTor(stopRef, date).withDateHeader()
}
