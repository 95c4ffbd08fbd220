package app.favorites2

import app.database3.AppDatabaseManager
import app.transit.QueryDao
import app.transit.SubsidiaryLine

/** The subsidiary lines (other operators' lines) of the transport database. */
class LineRefFormatter {
    private fun dao(): QueryDao = (AppDatabaseManager.currentDatabase() ?: AppDatabaseManager.openDatabase()).queries

    val subsidiaryLines: List<SubsidiaryLine>
        get() = getAll()

    fun getAll(): List<SubsidiaryLine> = dao().listRoutes().executeAsList()

    fun findByRef(lineRef: String): SubsidiaryLine? = dao().findRouteRecord(lineRef).executeAsOneOrNull()

    fun findAllByRefs(lineRefs: List<String>): List<SubsidiaryLine> = dao().listRoutesIn(lineRefs).executeAsList()

    fun findByName(name: String): SubsidiaryLine? = dao().findSegment(name).executeAsList().firstOrNull()

    /** The colour of a subsidiary line, the key that LineRepositoryImpl.buildKey gives for it. */
    fun format(lineRef: String): String? = dao().findColorLine(lineRef).executeAsOneOrNull()?.color

    /** The station's name is its place, as the stop search names it (LineRepository.getLinesByStationName likewise). */
    fun getLinesByStationName(stationName: String): List<SubsidiaryLine> =
        dao().listTrips().executeAsList().filter { it.place == stationName }.mapNotNull { it.ptNetworkName }.distinct()
            .flatMap { getLinesByStationId(it) }.distinct()

    /** The station's id is its network point name (PririVikPresenter passes the found station's nomPtReseau). */
    fun getLinesByStationId(stationId: String): List<SubsidiaryLine> =
        dao().findStopRecord(stationId).executeAsList().mapNotNull { it.lineRef }.distinct()
            .let { if (it.isEmpty()) emptyList() else findAllByRefs(it) }
}
