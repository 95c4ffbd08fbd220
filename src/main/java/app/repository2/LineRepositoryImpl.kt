/*
 * Answers line queries by passing each call to the local LineRepository, returning Line lists or,
 * for single lookups, a nullable Line. Only buildKey has logic of its own: it chooses between a
 * local lookup and LineRefFormatter by operator name.
 */
package app.repository2

import app.di4.LineRepository
import app.favorites2.LineRefFormatter
import app.transit.db.LineDb
import model.Line
import data.repository.BaseRepository
import datasource.LineRemoteDataSource
import remote.service.RouteRepository

class LineRepositoryImpl : RouteRepository, BaseRepository() {
    private var lineRemoteSource: LineRemoteDataSource = LineRemoteDataSource()
    private var lineLocalSource: LineRepository = LineRepository()

    override fun listAll(): List<Line> = lineLocalSource.getAllLines()

    /**
     * Goes through getLineOrLog, whereas findById below calls getLineByRef with the same ref.
     */
    override fun findByIdentifier(pLineRef: String): Line? = lineLocalSource.getLineOrLog(pLineRef)

    // the line's whole row, its graphs among them, which the line maps draw
    override fun findById(pLineRef: String): Line? = lineLocalSource.getLineByRef(pLineRef)

    override fun findAllByIds(names: List<String>): List<Line> = lineLocalSource.getLinesByRefs(names)

    override fun findByCode(search: String): List<Line> = lineLocalSource.searchLines(search)

    override fun findByName(stationName: String): List<Line> = lineLocalSource.getLinesByStationName(stationName)

    override fun listByRoute(search: String): List<Line> = lineLocalSource.searchLinesByName(search)

    override fun listByStop(stationId: String): List<Line> = lineLocalSource.getLinesByStationId(stationId)

    // RTM lines are resolved through the local source, other operators through the formatter.
    override fun buildKey(pOperator: String, pLineRef: String): String? {
        // The check ignores case, so "RTM", "rtm" or "Rtm-Bus" all take this branch.
        if(pOperator.lowercase().contains("rtm")) {
            // Rewrites the short prefix to the stored form, e.g. "RTM-21" becomes "RTM:LNE:21";
            // refs without "RTM-" pass through unchanged.
            var code = pLineRef.replace("RTM-", "RTM:LNE:")
            // Returns the stored line's color rather than a reference, and a null lookup yields
            // null.
            return (lineLocalSource.getLineByRef(code) as LineDb?)?.color
        }
        return LineRefFormatter().format(pLineRef)
    }
}
