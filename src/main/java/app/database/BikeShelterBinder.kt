/*
 * Copies one BikeShelter into a prepared statement by binding its sixteen fields to parameters 1
 * through 16. All of them are strings except two doubles.
 */
package app.database

import app.data.BikeShelter
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class BikeShelterBinder(
    private val bikeShelter: BikeShelter
) : (SqlPreparedStatement) -> Unit {
  /**
   * Parameter indices start at 1 and must follow the statement's column order. Capacity is bound
   * as a string, and latitude (7) and longitude (9) are split by place at 8.
   */
  override fun invoke(_statement: SqlPreparedStatement) {
    _statement.bindString(1, bikeShelter.idBikeShelter)
    _statement.bindString(2, bikeShelter.address)
    _statement.bindString(3, bikeShelter.capacity)
    _statement.bindString(4, bikeShelter.proximityStopCodes)
    _statement.bindString(5, bikeShelter.correspondence)
    _statement.bindString(6, bikeShelter.dateTime)
    _statement.bindDouble(7, bikeShelter.latitude)
    _statement.bindString(8, bikeShelter.place)
    _statement.bindDouble(9, bikeShelter.longitude)
    _statement.bindString(10, bikeShelter.name)
    _statement.bindString(11, bikeShelter.shelterOrder)
    _statement.bindString(12, bikeShelter.resume)
    _statement.bindString(13, bikeShelter.rev)
    _statement.bindString(14, bikeShelter.title)
    _statement.bindString(15, bikeShelter.subTitle)
    _statement.bindString(16, bikeShelter.desc)
  }
}
