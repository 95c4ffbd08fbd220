/*
 * Maps transit-database rows into Line values for lookups by reference, by station, or by search
 * text. Every public method gets the query interface afresh through dao(), runs one generated
 * query with a row-mapping lambda, and then reads either a single row or the whole list. Because
 * of this, the class keeps no state of its own. Single-row lookups return null when nothing
 * matches.
 */
package app.di4

import app.database3.AppDatabaseManager
import app.transit.Database
import app.transit.QueryDao
import app.transit.db.LineDb
import model.Line
import logging.Logger as AppLogger

class LineRepository {
    /**
     * Reuses the database the manager already has open and opens one only when none is current, so
     * the first call on any repository may pay the cost of opening it.
     */
    private fun database(): Database = AppDatabaseManager.currentDatabase() ?: AppDatabaseManager.openDatabase()
    private fun dao(): QueryDao = database().queries
    
    fun getLineNameByRef(lineRef: String): String? {
        // Each row is converted with toString, so the name comes back as text whatever the
        // column's type.
        return dao().mapSegments(lineRef) { name -> name.toString() }.executeAsOneOrNull()
    }
    
    fun getLineByRef(pLineRef: String): Line? {
        // Each row carries thirteen columns. Direction and transportSubmode are dropped, and
        // operatorCode goes into LineDb's fourth argument, right after color.
        return dao().selectTripsWith(pLineRef) { lineRef,nomCial,color,direction,backward_graph,fordward_graph,start,end,operator,network,mode,transportSubmode,operatorCode ->
            LineDb(lineRef,nomCial,color,operatorCode,backward_graph,fordward_graph,start,end,operator,network,mode)
        }.executeAsOneOrNull()
    }
    
    fun getLineOrLog(pLineRef: String): Line? {
        AppLogger.log("getLine : $pLineRef")
        // This row has no graph columns, unlike the one in getLineByRef, so both graph arguments
        // to LineDb are null.
        return dao().queryRoutes(pLineRef) {lineRef,nomCial,color,operator_code,start,end,operator,network,mode ->
            AppLogger.log("found : $pLineRef" + "operator : "+ operator)
            LineDb(lineRef,nomCial,color,operator_code,null,null,start,end,operator,network,mode
            )
        }.executeAsOneOrNull()
    }
    
    fun getAllLines(): List<Line> {
        return dao().queryStops { lineRef,nomCial,color,operator_code,start,end,operator,network,mode ->
            LineDb(lineRef,nomCial,color,operator_code,null,null,start,end,operator,network,mode)
        }.executeAsList()
    }
    
    fun getLinesByRefs(lineRefs: List<String>): List<Line> {
        return dao().queryRoutesIn(lineRefs) { lineRef,nomCial,color,operator_code,start,end,operator,network,mode ->
            LineDb(lineRef,nomCial,color,operator_code,null,null,start,end,operator,network,mode)
        }.executeAsList()
    }
    
    fun getLinesByStationId(stationId: String): List<Line>  {
        // Rows are mapped the same way as in getLineByRef and keep both graph columns, whereas the
        // nine-column queries in this class pass null for them.
        return dao().queryStopsAt(stationId) { lineRef,nomCial,color,direction,backward_graph,fordward_graph,start,end,operator,network,mode,transportSubmode,operatorCode ->
            LineDb(lineRef,nomCial,color,operatorCode,backward_graph,fordward_graph,start,end,operator,network,mode)
        }.executeAsList()
    }
    
    fun getLinesByStationName(stationName: String): List<Line> {
        return dao().queryTripsByRoute(stationName) { lineRef,nomCial,color,direction,backward_graph,fordward_graph,start,end,operator,network,mode,transportSubmode,operatorCode ->
            LineDb(lineRef,nomCial,color,operatorCode,backward_graph,fordward_graph,start,end,operator,network,mode)
        }.executeAsList()
    }
    
    fun searchLines(search: String): List<Line> {
        return dao().queryVehicles(search) { lineRef,nomCial,color,operator_code,start,end,operator,network,mode ->
            LineDb(lineRef,nomCial,color,operator_code,null,null,start,end,operator,network,mode)
        }.executeAsList()
    }
    
    fun searchLinesByName(search: String): List<Line> {
        return dao().queryLocations(search) { lineRef,nomCial,color,operator_code,start,end,operator,network,mode ->
            LineDb(lineRef,nomCial,color,operator_code,null,null,start,end,operator,network,mode)
        }.executeAsList()
    }
}
