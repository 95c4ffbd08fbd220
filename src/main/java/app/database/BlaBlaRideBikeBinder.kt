/*
 * Binds one BlaBlaRideBike to six statement parameters: id, coordinates, two flags and battery.
 */
package app.database

import app.data.BlaBlaRideBike
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class BlaBlaRideBikeBinder(
    private val blaBlaRideBike: BlaBlaRideBike
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(_statement: SqlPreparedStatement) {
    _statement.bindString(1, blaBlaRideBike.id)
    _statement.bindDouble(2, blaBlaRideBike.latitude)
    _statement.bindDouble(3, blaBlaRideBike.longitude)
    // Booleans are stored as integers: a reserved bike binds 1L here and an unreserved one binds
    // 0L. The same holds for isDisabled below.
    _statement.bindLong(4, if (blaBlaRideBike.isReserved) 1L else 0L)
    _statement.bindLong(5, if (blaBlaRideBike.isDisabled) 1L else 0L)
    _statement.bindLong(6, blaBlaRideBike.battery)
  }
}
