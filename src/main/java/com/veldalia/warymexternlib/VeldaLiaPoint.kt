package com.veldalia.warymexternlib

import com.veldalia.localdbmgr.dbObjects.GeographicAreaPoint

/**
 * Data class to represent a Point object useable by the VeldaLia Engine originator
 *
 * @property number of the point within a polygon
 * @property longitude of the point or of the circle center
 * @property latitude of the point or of the circle center
 */
data class VeldaLiaPoint(
    val number: Int,
    val longitude: Double,
    val latitude: Double
) {
    /**
     * Points from createCenterPoint always have number -1. Polygon points copy pointNumber
     * unchanged, so number only tells the two apart if stored point numbers are never -1.
     */
    companion object {
        /**
         * Default number for center point
         */
        private const val DEFAULT_NUMBER = -1

        /**
         * Generates an externLib VeldaLiaPoint based only on center coordinates.
         * [VeldaLiaPoint.number] will be set to [DEFAULT_NUMBER].
         *
         * @param longitude of the point or of the circle center
         * @param latitude of the point or of the circle center
         */
        internal fun createCenterPoint(longitude: Double, latitude: Double) =
            VeldaLiaPoint(number = DEFAULT_NUMBER, longitude = longitude, latitude = latitude)

        /**
         * Generate an externLib VeldaLiaPoint from a db GeographicAreaPoint.
         *
         * @param geographicAreaPoint
         */
        internal fun fromGeographicAreaPoint(
            geographicAreaPoint: GeographicAreaPoint
        ) = VeldaLiaPoint(
            number = geographicAreaPoint.pointNumber,
            longitude = geographicAreaPoint.longitude,
            latitude = geographicAreaPoint.latitude
        )
    }
}
