package com.veldalia.locmgr

import android.location.Location
import kotlin.math.abs
import kotlin.math.cos

/**
 * Accuracy is a radius in meters; exactly 50 m still counts as accurate.
 */
fun Location.isLowAccuracy(): Boolean = accuracy > ACCURACY_THRESHOLD

fun Location?.isNullIsland(): Boolean {
    // A null location counts as 0,0.
    return (this?.latitude ?: 0.0) == 0.0 && (this?.longitude ?: 0.0) == 0.0
}

/**
 * Check if two locations are similar
 * Similar accuracy (max 2 m different)
 * Similar distance (max 2 m different)
 *
 * @param locationToCompare Location to compare with
 * @return true if similar, false otherwise
 */
fun Location.isSimilar(locationToCompare: Location?): Boolean {
    if (locationToCompare == null) return false

    // Accuracy differing by more than 2 m makes fixes different even at the same spot.
    if (abs(accuracy - locationToCompare.accuracy) > SIMILAR_ACCURACY_THRESHOLD) {
        return false
    }

    return distanceTo(locationToCompare) < SIMILAR_DISTANCE_THRESHOLD
}

/**
 * Check if a location is inside another zone
 *
 * @param zone zone to check if this location is inside
 * @return true if inside, false otherwise
 */
fun Location.isInZone(zone: List<Location>): Boolean {
    val polygon: MutableList<Location> = zone.toMutableList()

    if (polygon.isEmpty()) return false

    val x: Double = latitude
    val y: Double = longitude
    // Accuracy converted from meters to degrees
    val thresholdInDegree: Double = accuracy / (111110 * cos(Math.toRadians(latitude)))

    // Separate impossible positions
    if ((x == 0.0 && y == 0.0) || thresholdInDegree > 1.0) return false
    // Works on a copy, so the caller's list is not changed; repeating the first vertex closes the
    // last edge.
    polygon.add(polygon[0])

    // Algorithm to calculate user into zone
    var oddTransitions = 0

    for (i: Int in 0 until polygon.size - 1) {

        // Count the edge crossings

        val ax: Double = polygon[i].latitude
        val ay: Double = polygon[i].longitude
        val bx: Double = polygon[i + 1].latitude
        val by: Double = polygon[i + 1].longitude

        // Compute distance from lastLoc to the start point of this polygon edge
        val distToSquared: Double = (ax - x) * (ax - x) + (ay - y) * (ay - y)

        // If the lastLoc - posPoint distance is < precision square :
        if (distToSquared <= thresholdInDegree * thresholdInDegree) {
            return true
        } else {
            // Squared length of this polygon edge
            val distToBSquared: Double = (bx - ax) * (bx - ax) + (by - ay) * (by - ay)

            // Check if posPoint stands on poly ine
            val distPALineSquared: Double = (x - ax) * (x - ax) + (y - ay) * (y - ay)
            val distBLineSquared: Double = (x - bx) * (x - bx) + (y - by) * (y - by)
            val distToLineSquared: Double = (distPALineSquared + distBLineSquared - distToBSquared)

            // Check if the location is within the threshold of this polygon edge
            if (((distPALineSquared * distBLineSquared) - ((distToLineSquared * distToLineSquared) / 4)) / distToBSquared <= thresholdInDegree * thresholdInDegree
                    && distPALineSquared <= distToBSquared
                    && distBLineSquared <= distToBSquared) {
                return true
            }

            // Half-open range keeps a ray through a vertex from counting twice, and guarantees by
            // != ay before the division.
            val zoneLonInRange: Boolean =
                    ((ay <= y && y < by) || (by <= y && y < ay))
            if (zoneLonInRange && x < ax + ((bx - ax) * (y - ay) / (by - ay))) {
                oddTransitions++
            }
        }
    }

    // An odd number of edge crossings means inside.
    return oddTransitions % 2 != 0
}

const val ACCURACY_THRESHOLD = 50

const val SIMILAR_ACCURACY_THRESHOLD: Int = 2
const val SIMILAR_DISTANCE_THRESHOLD: Int = 2
