/*
 * Binds one Bikes record to parameters 1 through 13 of a prepared statement. It uses bindLong for
 * counts and flags, bindDouble for coordinates and bindString for text.
 */
package app.database

import app.data.Bikes
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class BikesBinder(
    private val bikes: Bikes
) : (SqlPreparedStatement) -> Unit {
  /**
   * The index order is the contract with the statement; lastUpdate goes last, at 13, as a Long.
   */
  override fun invoke(_statement: SqlPreparedStatement) {
    _statement.bindLong(1, bikes.number)
    _statement.bindString(2, bikes.contractName)
    _statement.bindString(3, bikes.name)
    _statement.bindString(4, bikes.address)
    _statement.bindDouble(5, bikes.latitude)
    _statement.bindDouble(6, bikes.longitude)
    _statement.bindLong(7, bikes.banking)
    _statement.bindLong(8, bikes.bonus)
    _statement.bindLong(9, bikes.bikeStands)
    _statement.bindLong(10, bikes.availableBikeStands)
    _statement.bindLong(11, bikes.availableBikes)
    _statement.bindString(12, bikes.status)
    _statement.bindLong(13, bikes.lastUpdate)
  }
}
