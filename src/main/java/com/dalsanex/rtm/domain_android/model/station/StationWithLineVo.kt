/*
 * Pairs a station with its line and an optional map marker, both reassignable after construction.
 */
package com.dalsanex.rtm.domain_android.model.station

import com.dalsanex.rtm.domain.model.common.station.StationDomain
import com.dalsanex.rtm.domain.model.line.LineVo
import com.google.android.gms.maps.model.Marker as MapMarker

class StationWithLineVo(
    val station: StationCompleteVo,
    var line: LineVo,
    var marker: MapMarker? = null,
) : StationDomain
