package vehicles

import app.data.TotemVehicles
import app.database3.AppDatabaseManager
import app.prefs.Preferences
import com.dalsanex.rtm.data.provider.network.model.totem.Vehicles
import vehicle.db.TotemVehiculeDb as TotemVehicleDb

class VehicleManager {

    private val database = AppDatabaseManager.databaseApp
    private val vehicleDao = database.queries

    /**
     * Remove all entries from the database
     */
    fun clearVehicles() {
        vehicleDao.clearTrafficInfo()
    }

    /**
     * Inserts vehicles into the database
     * @param pVehicles list of vehicles to insert
     */
    fun insertVehicles(pVehicles: List<Vehicles>) {

        // Each vehicle is saved in its own call, and an empty list writes nothing.
        for (vehicles in pVehicles) {
            val totemVehicle = TotemVehicles(
                vehicles.id.toLong(),
                vehicles.imat,
                vehicles.batteryLevel.toLong(),
                vehicles.isCharging.toLong(),
                vehicles.ble.toLong(),
                vehicles.privilegeAmount.toLong(),
                vehicles.autonomy.toLong(),
                vehicles.position.lng,
                vehicles.position.lat,
                // Each entry is stamped with the time it was stored
                Preferences.timestampOf(Preferences.now())
            )
            // The timestamp is read again for every vehicle, so rows stored in one call can carry
            // slightly different times.
            vehicleDao.saveTrafficInfo(totemVehicle)
        }
    }

    /**
     * Retrieves vehicles from the database
     * @return list of vehicles stored in the database
     */
    fun getVehicles(): List<TotemVehicleDb> {
        // The lambda takes the columns in this order, id through timestamp, and builds one
        // TotemVehicleDb per stored row. The query only runs on execute().
        return vehicleDao.queryParkings { id, imat, batteryLevel, charging, ble, privilegeAmount, autonomy, longitude, latitude, timestamp ->
            TotemVehicleDb(
                id,
                imat,
                batteryLevel,
                charging,
                ble,
                privilegeAmount,
                autonomy,
                longitude,
                latitude,
                timestamp
            )
        }.executeAsList()
    }

}
