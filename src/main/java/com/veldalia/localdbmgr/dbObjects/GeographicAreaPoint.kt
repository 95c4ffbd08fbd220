/*
 * Holds one outline vertex copied from a database attribute and converts it into an
 * android.location.Location.
 */
package com.veldalia.localdbmgr.dbObjects

import android.location.Location
import com.veldalia.gtwinterface.attrs.AttrDBGeographicAreaPoint

/**
 * One vertex of a geographic area's outline, numbered in outline order.
 */
class GeographicAreaPoint() {

    var pointNumber: Int = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    constructor(attrPoint: AttrDBGeographicAreaPoint) : this() {
        pointNumber = attrPoint.pointNum()
        latitude = attrPoint.lat()
        longitude = attrPoint.lon()
    }

    /**
     * Only latitude and longitude are set. The provider is a fixed label, and accuracy, altitude
     * and time keep the Location defaults.
     */
    fun toLocation() = Location("GeographicAreaPoint").also {
        it.latitude = latitude
        it.longitude = longitude
    }
}
