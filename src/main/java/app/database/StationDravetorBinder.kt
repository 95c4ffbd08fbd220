/*
 * Copies one StationDravetor into a prepared statement so it can be written as a row, mixing Long,
 * String and Double bindings.
 */
package app.database

import app.data.StationDravetor
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class StationDravetorBinder(
    private val stationDravetor: StationDravetor
) : (SqlPreparedStatement) -> Unit {
  /**
   * Binds StationDravetor fields to parameters 1 through 10. Reordering these calls would put values
   * into the wrong columns.
   */
  override fun invoke(_statement: SqlPreparedStatement) {
    _statement.bindLong(1, stationDravetor.stationId)
    _statement.bindString(2, stationDravetor.name)
    _statement.bindString(3, stationDravetor.city)
    _statement.bindLong(4, stationDravetor.cityId)
    // Latitude goes to 5 and longitude to 6, the opposite of the order TotemVehiclesBinder uses.
    _statement.bindDouble(5, stationDravetor.gpsLatitude)
    _statement.bindDouble(6, stationDravetor.gpsLongitude)
    _statement.bindString(7, stationDravetor.externalRemark)
    // providerId and type are Longs, while icon between them is a String.
    _statement.bindLong(8, stationDravetor.providerId)
    _statement.bindString(9, stationDravetor.icon)
    _statement.bindLong(10, stationDravetor.type)
  }
}
