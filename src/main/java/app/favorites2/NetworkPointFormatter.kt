package app.favorites2

import app.database3.AppDatabaseManager
import app.transit.QueryDao
import app.transit.SubsidiaryStation
import model.NetworkPoint

/** The stations of the subsidiary lines in the transport database, by their network point name. */
class NetworkPointFormatter {
    private fun dao(): QueryDao = (AppDatabaseManager.currentDatabase() ?: AppDatabaseManager.openDatabase()).queries

    fun getStations(): List<SubsidiaryStation> = dao().listTrips().executeAsList()

    fun format(networkPointName: String): SubsidiaryStation? =
        dao().findTrip(networkPointName).executeAsList().firstOrNull()

    fun toNetworkPoint(networkPointName: String): NetworkPoint? = format(networkPointName)

    fun findByNetworkPointName(networkPointName: String): SubsidiaryStation? = format(networkPointName)
}
