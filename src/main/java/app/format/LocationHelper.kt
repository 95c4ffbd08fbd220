/*
 * Returns the distance in meters computed by the DistanceCalculator given at construction, passing
 * the coordinates through unchanged.
 */
package app.format

class LocationHelper(private val listener: DistanceCalculator) {

    fun distanceMeters(startLatitude: Double, startLongitude: Double, endLatitude: Double, endLongitude: Double): Float {
        return listener.computeDistance(startLatitude, startLongitude, endLatitude, endLongitude)
    }
}
