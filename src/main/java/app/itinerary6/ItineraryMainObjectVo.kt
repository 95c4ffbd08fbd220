/*
 * Immutable value grouping plan items with a walk-only flag, duration and distance.
 */
package app.itinerary6

import com.dalsanex.rtm.domain_android.model.itinerary.ScrollablePlanVo

data class ItineraryMainObjectVo(
    val mObjects: List<ScrollablePlanVo>,
    val isWalkOnly: Boolean,
    val duration: Long,
    val distance: Int
)
