/*
 * Names where a history entry came from, and each constant carries a lowercase tag.
 */
package com.dalsanex.rtm.domain.model.history

enum class HistoryFrom(val from: String) {
    SCHEDULE("schedule"),
    TRAFFIC("traffic"),
    ITINERARY("itinerary"),
    OTHER("other");

    companion object {

        /**
         * The first substring hit wins, checked in the order SCHEDULE, TRAFFIC, ITINERARY, so
         * "traffic_info" gives TRAFFIC.
         */
        fun getFromType(type: String) = when {
            type.contains(SCHEDULE.from) -> SCHEDULE
            type.contains(TRAFFIC.from) -> TRAFFIC
            type.contains(ITINERARY.from) -> ITINERARY
            else -> OTHER
        }
    }
}
