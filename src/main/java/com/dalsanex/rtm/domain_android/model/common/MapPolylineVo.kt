/*
 * A path drawn on the map: the options to draw it and the polylines kept for it.
 */
package com.dalsanex.rtm.domain_android.model.common

import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

interface MapPolylineVo {
    val lineType: Int

    val polyLinesOptions: List<PolylineOptions>

    var polylines: ArrayList<Polyline>

    val isClickable: Boolean
}
