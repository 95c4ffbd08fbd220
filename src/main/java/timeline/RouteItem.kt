package timeline

import com.dalsanex.rtm.domain_android.model.itinerary.ScrollablePlanVo

/**
 * One row of the trips found: type is the row's view type (1 empty, 2 trip, 3 content, 4 section
 * header), subtype the header's kind, index the trip's rank in its group. isFake marks the row that
 * shows the time scale (the first trip), isWalking a walking-only group; itineraryJsonObj is the
 * trip of a trip row.
 */
class RouteItem(
    private val type: Int,
    private val subtype: Int,
    val index: Int,
    isFake: Boolean,
    isWalking: Boolean,
    private val itineraryJsonObj: ScrollablePlanVo?,
) {
    private val timeShown = isFake
    private val walking = isWalking

    fun type() = type
    fun subtype() = subtype
    fun isTimeShown() = timeShown
    fun isWalking() = walking
    fun plan() = itineraryJsonObj
}
