/*
 * Snapshot of a vehicle: id, imat, battery level, charging flag, ble, privilege amount, autonomy,
 * coordinates and timestamp. Equality and hashing span all ten fields, so two snapshots match only
 * if every field agrees, timestamp included.
 */
package app.data

class TotemVehicles(
        val vehicleId: Long,
        val imat: String,
        val batteryLevel: Long,
        val isCharging: Long,
        val ble: Long,
        val privilegeAmount: Long,
        val autonomy: Long,
        val longitude: Double,
        val latitude: Double,
        val timestamp: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TotemVehicles) return false
        if (vehicleId != other.vehicleId) return false
        if (imat != other.imat) return false
        if (batteryLevel != other.batteryLevel) return false
        if (isCharging != other.isCharging) return false
        if (ble != other.ble) return false
        if (privilegeAmount != other.privilegeAmount) return false
        if (autonomy != other.autonomy) return false
        // Coordinates use compareTo, so NaN counts as equal to NaN and 0.0 differs from -0.0. This
        // is consistent with Double.hashCode below.
        if (longitude.compareTo(other.longitude) != 0) return false
        if (latitude.compareTo(other.latitude) != 0) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with the multiplier 31. Reordering these lines
        // would change every hash but would not change equality.
        var result = vehicleId.hashCode()
        result = 31 * result + imat.hashCode()
        result = 31 * result + batteryLevel.hashCode()
        result = 31 * result + isCharging.hashCode()
        result = 31 * result + ble.hashCode()
        result = 31 * result + privilegeAmount.hashCode()
        result = 31 * result + autonomy.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    /**
     * The text labels vehicleId as id. trimMargin strips the indent up to each bar.
     */
    override fun toString(): String = """
  |TotemVehicles [
  |  id: $vehicleId
  |  imat: $imat
  |  batteryLevel: $batteryLevel
  |  isCharging: $isCharging
  |  ble: $ble
  |  privilegeAmount: $privilegeAmount
  |  autonomy: $autonomy
  |  longitude: $longitude
  |  latitude: $latitude
  |  timestamp: $timestamp
  |]
  """.trimMargin()
}
