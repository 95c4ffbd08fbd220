/*
 * Runs the stop and station lookups against whichever database is active at call time. Each public
 * method passes its arguments to one query on the dao together with a row factory, and the factory
 * turns each result row's eight columns into a StationsFromLineCialDb, returned as a RelayStation.
 * The class stores nothing, because both the database and the dao are read again on every call.
 * Int arguments are widened to Long before they reach a query. Only findByConcatId expects a
 * single row; every other method returns a list, which may be empty.
 */
package app.di4

import app.transit.db.StationsFromLineCialDb
import model.RelayStation
import app.database3.AppDatabaseManager
import app.transit.Database
import app.transit.QueryDao

/**
 * Holds no fields of its own, so any instance behaves the same as any other and sees the current
 * database override.
 */
class StopQuery {

    /**
     * Read on every access rather than stored, so setting overrideRtmDatabase redirects later queries
     * without rebuilding this object. When it is null, the default database is used.
     */
    private val database: Database
        get() = AppDatabaseManager.overrideRtmDatabase ?: AppDatabaseManager.rtmDatabase

    /**
     * Derived from database on each access, so it follows an override set after this object was
     * created.
     */
    private val stopDao: QueryDao
        get() = database.queries

    /**
     * Uses executeAsOne, so the concat id must match a single row; the other finders tolerate zero
     * or many rows through executeAsList.
     */
    fun findByConcatId(pConcatId: String): RelayStation {
        return stopDao.queryVehiclesTimed(pConcatId, RowFactoryById).executeAsOne()
    }

    fun findByNomLine(pNomLine: String): List<RelayStation> {
        return stopDao.queryRoutesTimed(pNomLine, RowFactoryByNomLine).executeAsList()
    }
    /**
     * currentTime is widened unchanged, so 3600 reaches the query as 3600L; the unit is whatever
     * the query compares it against.
     */
    fun findByLineRef(pLineRef: String, currentTime: Int): List<RelayStation> {
        return stopDao.queryLocationsAt(pLineRef,
                currentTime.toLong(), RowFactoryByLineRef).executeAsList()
    }

    /**
     * Arguments are passed as line name, time and then place, and this order must match the
     * query's parameter order.
     */
    fun findByNomLineAndLieu(pNomLine: String, currentTime: Int, pComLieu: String): List<RelayStation> {
        return stopDao.queryTripsAt(pNomLine, currentTime.toLong(), pComLieu,
                RowFactoryByNomLineAndLieu).executeAsList()
    }

    /**
     * The Int stop id is widened to Long to match the query's parameter type.
     */
    fun findByStopId(stopId: Int): List<RelayStation> {
        return stopDao.queryPlansAt(stopId.toLong(), RowFactoryByStopId).executeAsList()
    }

    /**
     * The station name is handed to queryStopsByRoute unchanged.
     */
    fun findByStationName(stationName: String): List<RelayStation> {
        return stopDao.queryStopsByRoute(stationName, RowFactoryByStationName).executeAsList()
    }

    /**
     * Each row factory builds a StationsFromLineCialDb from the eight columns in the order they
     * arrive. The query's column order must therefore match the constructor's parameter order, and
     * only the eighth column may be null.
     */
    private object RowFactoryById :
            (Long, String, String, String, Long, Long, String, String?) -> StationsFromLineCialDb {
        /**
         * The parameter types fix the column types: ids and the two numeric columns as Long, and
         * text as String.
         */
        override fun invoke(
                id: Long, lineRef: String, ptNetworkName: String, place: String, autoOrdo: Long, direction: Long, concatId: String,
                shortName: String?
        ): StationsFromLineCialDb {
            // A null short name is passed through as null, while any other column must be present.
            return StationsFromLineCialDb(id, lineRef, ptNetworkName, place, autoOrdo, direction, concatId, shortName)
        }
    }

    /**
     * All six factories have the same signature and body, so a change to a query's columns needs
     * the matching factory updated to keep positions aligned.
     */
    private object RowFactoryByNomLine :
            (Long, String, String, String, Long, Long, String, String?) -> StationsFromLineCialDb {
        override fun invoke(
                id: Long, lineRef: String, ptNetworkName: String, place: String, autoOrdo: Long, direction: Long, concatId: String,
                shortName: String?
        ): StationsFromLineCialDb {
            return StationsFromLineCialDb(id, lineRef, ptNetworkName, place, autoOrdo, direction, concatId, shortName)
        }
    }

    private object RowFactoryByLineRef :
            (Long, String, String, String, Long, Long, String, String?) -> StationsFromLineCialDb {
        override fun invoke(
                id: Long, lineRef: String, ptNetworkName: String, place: String, autoOrdo: Long, direction: Long, concatId: String,
                shortName: String?
        ): StationsFromLineCialDb {
            return StationsFromLineCialDb(id, lineRef, ptNetworkName, place, autoOrdo, direction, concatId, shortName)
        }
    }

    private object RowFactoryByNomLineAndLieu :
            (Long, String, String, String, Long, Long, String, String?) -> StationsFromLineCialDb {
        override fun invoke(
                id: Long, lineRef: String, ptNetworkName: String, place: String, autoOrdo: Long, direction: Long, concatId: String,
                shortName: String?
        ): StationsFromLineCialDb {
            return StationsFromLineCialDb(id, lineRef, ptNetworkName, place, autoOrdo, direction, concatId, shortName)
        }
    }

    private object RowFactoryByStopId :
            (Long, String, String, String, Long, Long, String, String?) -> StationsFromLineCialDb {
        override fun invoke(
                id: Long, lineRef: String, ptNetworkName: String, place: String, autoOrdo: Long, direction: Long, concatId: String,
                shortName: String?
        ): StationsFromLineCialDb {
            return StationsFromLineCialDb(id, lineRef, ptNetworkName, place, autoOrdo, direction, concatId, shortName)
        }
    }

    private object RowFactoryByStationName :
            (Long, String, String, String, Long, Long, String, String?) -> StationsFromLineCialDb {
        override fun invoke(
                id: Long, lineRef: String, ptNetworkName: String, place: String, autoOrdo: Long, direction: Long, concatId: String,
                shortName: String?
        ): StationsFromLineCialDb {
            return StationsFromLineCialDb(id, lineRef, ptNetworkName, place, autoOrdo, direction, concatId, shortName)
        }
    }
}
