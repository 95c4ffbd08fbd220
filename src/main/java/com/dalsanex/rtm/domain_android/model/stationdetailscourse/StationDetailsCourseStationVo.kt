/*
 * Holds a stop reference, a private nomPtReseau value and the list of passages expected at that
 * stop.
 */
package com.dalsanex.rtm.domain_android.model.stationdetailscourse

import com.dalsanex.rtm.domain_android.model.common.StationDetailsCourseStationDomain

class StationDetailsCourseStationVo(
    val pointRef: String,
    private val nomPtReseau: String,
    val passages: List<PassageCourseVo>,
) : StationDetailsCourseStationDomain
