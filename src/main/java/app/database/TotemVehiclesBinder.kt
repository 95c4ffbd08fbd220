/*
 * Binds one TotemVehicles to parameters 1 through 10. imat is the only String and the two
 * coordinates are the only Doubles.
 */
package app.database

import app.data.TotemVehicles
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TotemVehiclesBinder(
    private val totemVehicles: TotemVehicles
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(_statement: SqlPreparedStatement) {
    _statement.bindLong(1, totemVehicles.vehicleId)
    _statement.bindString(2, totemVehicles.imat)
    _statement.bindLong(3, totemVehicles.batteryLevel)
    // isCharging is already a Long, so it is bound as is with no boolean conversion.
    _statement.bindLong(4, totemVehicles.isCharging)
    _statement.bindLong(5, totemVehicles.ble)
    _statement.bindLong(6, totemVehicles.privilegeAmount)
    _statement.bindLong(7, totemVehicles.autonomy)
    // Longitude comes before latitude here, at 8 and 9.
    _statement.bindDouble(8, totemVehicles.longitude)
    _statement.bindDouble(9, totemVehicles.latitude)
    _statement.bindLong(10, totemVehicles.timestamp)
  }
}
