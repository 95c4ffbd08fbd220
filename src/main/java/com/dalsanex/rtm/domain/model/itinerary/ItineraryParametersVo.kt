/*
 * Holds the inputs of an itinerary search: departure and arrival places, a time in milliseconds,
 * per-mode switches, a walk distance and an algorithm choice. It is serializable, and most fields
 * are var, so callers can change them after creation.
 */
package com.dalsanex.rtm.domain.model.itinerary

import com.dalsanex.rtm.domain.model.common.ObjDomain
import kotlinx.serialization.Serializable

@Serializable
data class ItineraryParametersVo(
    val arrival: PlaceVo,
    val departure: PlaceVo,
    var timeInMillisecond: Long,
    var arrivalDate: Boolean = false,
    val accessible: Boolean = false,
    var metro: Boolean = true,
    var bus: Boolean = true,
    var tram: Boolean = true,
    var navette: Boolean = true,
    var train: Boolean = true,
    var walkDistance: Int = 800,
    var algorithm: AlgorithmType = AlgorithmType.FASTEST
) : ObjDomain {
    enum class AlgorithmType {FASTEST, MINCHANGES }
}
