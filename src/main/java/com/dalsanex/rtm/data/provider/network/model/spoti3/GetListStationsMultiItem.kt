/*
 * Holds one stop or quay with its accessibility entries and operator lines; latitude and longitude
 * stay strings, and every field may be absent or null.
 */
package com.dalsanex.rtm.data.provider.network.model.spoti3

import kotlinx.serialization.Serializable

@Serializable
data class GetListStationsMultiItem(
    val pointId: String? = null,
    val quayName: String? = null,
    val latitude: String? = null,
    val accessibilities: List<AccessibilitiesItem?>? = null,
    val lines: List<LinesOperatorItem?>? = null,
    val longitude: String? = null
)
