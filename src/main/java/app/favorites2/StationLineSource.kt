/*
 * Reads the stops of subsidiary lines from the transport database. Each method runs one query and
 * returns its rows, and the single-row lookups take the first match or null.
 */
package app.favorites2

import app.database3.AppDatabaseManager
import app.transit.QueryDao
import app.transit.SubsidiaryStationLine

/** The stops of each subsidiary line in the transport database, in their order along the line. */
class StationLineSource {
    /**
     * Called for every query, so it reuses the current database and opens one only when none is
     * open yet.
     */
    private fun dao(): QueryDao = (AppDatabaseManager.currentDatabase() ?: AppDatabaseManager.openDatabase()).queries

    fun findLines(lineRef: String): List<SubsidiaryStationLine> = dao().findLineRecord(lineRef).executeAsList()

    /**
     * direction is widened to Long because the query takes it that way.
     */
    fun findLinesByRange(lineRef: String, direction: Int, place: String): List<SubsidiaryStationLine> =
        dao().findTripAt(lineRef, direction.toLong(), place).executeAsList()

    fun getPririVik(lineRef: String, direction: Int): List<SubsidiaryStationLine> =
        dao().findRoute(lineRef, direction.toLong()).executeAsList()

    fun load(stationName: String): List<SubsidiaryStationLine> = dao().findStopRecord(stationName).executeAsList()

    /**
     * Duplicate rows for one id are tolerated, since only the first is kept.
     */
    fun findByConcatId(concatId: String): SubsidiaryStationLine? =
        dao().findStationLine(concatId).executeAsList().firstOrNull()
}
