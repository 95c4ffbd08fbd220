/*
 * Looks up network points, either one by name or all of them, and maps each ten-column row into a
 * StationDb.
 */
package app.di4

import app.database3.AppDatabaseManager
import app.transit.Database
import app.transit.QueryDao
import app.transit.db.StationDb
import model.NetworkPoint

class StationRepository {
    private fun database(): Database = AppDatabaseManager.currentDatabase() ?: AppDatabaseManager.openDatabase()
    private fun dao(): QueryDao = database().queries
    
    /**
     * Returns null when no row matches the given name. findStationFallback takes the same argument
     * through a different query and maps its row the same way.
     */
    fun findStation(pNomPtReseau: String): NetworkPoint? {
        return dao().selectStopsByCode(pNomPtReseau) { rid,nomPtReseau,comLieu,x,y,level,operator,arjel_id,type,lineName ->
            StationDb(rid,nomPtReseau,comLieu,x,y,level,operator,arjel_id,type, lineName)
        }.executeAsOneOrNull()
    }
    
    fun getAllStations(): List<NetworkPoint> {
        return dao().selectStops { rid,nomPtReseau,comLieu,x,y,level,operator,arjel_id,type,lineName ->
            StationDb(rid,nomPtReseau,comLieu,x,y,level,operator,arjel_id,type, lineName)
        }.executeAsList()
    }
    
    fun findStationFallback(pNomPtReseau: String): NetworkPoint? {
        return dao().queryStopsWithin(pNomPtReseau) { rid,nomPtReseau,comLieu,x,y,level,operator,arjel_id,type,lineName ->
            StationDb(rid,nomPtReseau,comLieu,x,y,level,operator,arjel_id,type, lineName)
        }.executeAsOneOrNull()
    }


}
