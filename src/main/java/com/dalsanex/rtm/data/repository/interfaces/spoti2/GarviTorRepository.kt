package com.dalsanex.rtm.data.repository.interfaces.spoti2

/**
 * The theoretical timetables of a stop, each with the date the back-end gave them (served by
 * app.repository2.GarviTorRepositoryImpl): today's for one line and direction, or a whole day's.
 */
interface GarviTorRepository {
    suspend fun fetchWindow(stopRef: String, lineRef: String, direction: Int): Pair<String, List<Any>>

    suspend fun fetchDetails(stopRef: String, date: String): Pair<String, List<Any>>

    suspend fun fetchPagedWindow(stopRef: String, lineRef: String, direction: Int): Pair<String, List<Any>>

    suspend fun fetchSummary(stopRef: String, date: String): Pair<String, List<Any>>
}
