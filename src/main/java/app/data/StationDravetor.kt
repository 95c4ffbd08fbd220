/*
 * Describes a station by id, name, city, coordinates, remark, provider, icon and type, and can be
 * used where a TripModel is expected. equals, hashCode and toString each cover all ten properties,
 * so two instances are equal only when every field matches.
 */
package app.data

import model.TripModel

class StationDravetor(
        val stationId: Long,
        val name: String,
        val city: String,
        val cityId: Long,
        val gpsLatitude: Double,
        val gpsLongitude: Double,
        val externalRemark: String,
        val providerId: Long,
        val icon: String,
        val type: Long
) : TripModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StationDravetor) return false
        if (stationId != other.stationId) return false
        if (name != other.name) return false
        if (city != other.city) return false
        if (cityId != other.cityId) return false
        // compareTo is used instead of != so that NaN equals NaN and 0.0 differs from -0.0. This
        // matches Double.hashCode, so equal objects hash alike.
        if (gpsLatitude.compareTo(other.gpsLatitude) != 0) return false
        if (gpsLongitude.compareTo(other.gpsLongitude) != 0) return false
        if (externalRemark != other.externalRemark) return false
        if (providerId != other.providerId) return false
        if (icon != other.icon) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order as result = 31 * result + fieldHash. For example,
        // stationId 1 starts at 1, and the next step gives 31 + name's hash.
        var result = stationId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + cityId.hashCode()
        result = 31 * result + gpsLatitude.hashCode()
        result = 31 * result + gpsLongitude.hashCode()
        result = 31 * result + externalRemark.hashCode()
        result = 31 * result + providerId.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * Prints one property per line under the class label. trimMargin removes the indentation
     * before each bar.
     */
    override fun toString(): String = """
  |StationDravetor [
  |  stationId: $stationId
  |  name: $name
  |  city: $city
  |  cityId: $cityId
  |  gpsLatitude: $gpsLatitude
  |  gpsLongitude: $gpsLongitude
  |  externalRemark: $externalRemark
  |  providerId: $providerId
  |  icon: $icon
  |  type: $type
  |]
  """.trimMargin()
}
