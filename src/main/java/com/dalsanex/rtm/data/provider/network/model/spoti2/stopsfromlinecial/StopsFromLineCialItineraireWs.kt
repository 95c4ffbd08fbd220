/*
 * One itinerary: a list of section points plus an integer sens, all nullable.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti2.stopsfromlinecial

import kotlinx.serialization.Serializable

@Serializable
data class StopsFromLineCialItineraireWs(
    val sectionPoints: List<StopsFromLineCialSectionPoint?>?,
    val sens: Int?,
)
