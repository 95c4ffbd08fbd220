/*
 * Builds a geographic area from an AttrDBGeographicArea record. The second constructor copies the
 * record's scalar fields and wraps each of its points in a GeographicAreaPoint.
 * geographicLocationList then turns those points into Android Location objects each time it is
 * read. If the record passed in is of another type, every field keeps its empty or zero default.
 */
package com.veldalia.localdbmgr.dbObjects

import android.location.Location
import com.veldalia.gtwinterface.attrs.AttrDB
import com.veldalia.gtwinterface.attrs.AttrDBGeographicArea
import com.veldalia.gtwinterface.attrs.AttrObjectId

class GeographicArea : DBObject {
    var name: String=""
    var displayName: String=""
    var description: String=""
    var geographicAreaPoints: ArrayList<GeographicAreaPoint> = ArrayList()
    var communityId: Int=0
    var centerLatitude: Double=0.0
    var centerLongitude: Double=0.0
    var radius: Float=0f
    var pointNumber: Int=0

    constructor() : super()

    constructor(attrObjectId: AttrObjectId, attrDB: AttrDB):super(attrObjectId){
        val group=attrDB as? AttrDBGeographicArea
        group?.let {
            name = it.name().string()
            communityId = it.communityId()
            displayName = it.displayName().string()
            description = it.description().string()
            centerLatitude = it.centerLat()
            centerLongitude = it.centerLong()
            radius = it.radius()
            pointNumber = it.pointNumber()
            // Points are added in the order the record lists them, to a list that starts empty for
            // each new object.
            it.geographicAreaPoints().forEach { attrPoint ->
                geographicAreaPoints.add(GeographicAreaPoint(attrPoint))
            }
        }
    }

    val geographicLocationList: ArrayList<Location>
        get() {
            // A new list is built on each read, so adding to or removing from it leaves
            // geographicAreaPoints unchanged.
            val geographicLocationList=ArrayList<Location>()
            geographicLocationList.addAll(geographicAreaPoints.map { it.toLocation() })
            return geographicLocationList
        }
}
