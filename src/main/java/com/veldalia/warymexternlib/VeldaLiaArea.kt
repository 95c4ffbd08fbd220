package com.veldalia.warymexternlib

import com.veldalia.localdbmgr.dbObjects.GeographicArea
import com.veldalia.localdbmgr.dbObjects.GeographicAreaPoint

/**
 * Data class to represent an Area object useable by the VeldaLia Engine originator
 *
 * @property id database id
 * @property name to display
 * @property description to display
 * @property radius of the associated circle if exists
 * @property center of the area if it is a circle
 * @property polygon contains the list of points if the Area is a polygon (Empty if circle)
 */
data class VeldaLiaArea(
    val id: Int,
    val name: String,
    val description: String,
    val radius: Float,
    val center: VeldaLiaPoint,
    val polygon: List<VeldaLiaPoint>
) {
    /**
     * The center is always set from the db center coordinates, even for polygon areas. Polygon
     * points keep the db list order and their stored point numbers. Radius is copied unchanged, so
     * a polygon area can still carry one.
     */
    companion object {
        /**
         * Generate an externLib VeldaLiaArea from GeographicArea.
         *
         * @param geographicArea
         */
        internal fun fromGeoGraphicArea(
            geographicArea: GeographicArea
        ): VeldaLiaArea = VeldaLiaArea(
            id = geographicArea.id,
            name = geographicArea.displayName,
            description = geographicArea.description,
            radius = geographicArea.radius,
            center = VeldaLiaPoint.createCenterPoint(
                longitude = geographicArea.centerLongitude,
                latitude = geographicArea.centerLatitude
            ),
            // Areas with id 0 or 1 get no polygon points
            polygon = if (geographicArea.id !in arrayOf(0, 1))
                geographicArea.geographicAreaPoints.map { point: GeographicAreaPoint ->
                    VeldaLiaPoint.fromGeographicAreaPoint(point)
                }
            else
                emptyList()
        )

    }
}
