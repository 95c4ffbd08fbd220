/*
 * A clusterable map item that carries its Google Maps marker and the options to draw it, its
 * selection and tag, its distance and the FilterType layer it belongs to.
 */
package com.dalsanex.rtm.domain_android.model.common

import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import app.map.cluster2.ClusterItem
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

interface MapMarkerVo : ClusterItem {
    var distance: Float

    /**
     * FilterType.findFilterType reads this first for a station and falls back to the station's
     * line type when it is null.
     */
    val filterType: FilterType?

    val identifier: String?

    val level: Double?

    val lineName: String?

    var marker: Marker?

    val markerOptions: MarkerOptions

    val isClickable: Boolean

    var isSelected: Boolean

    var tag: String?
}
