/*
 * Describes one upcoming passage at a stop, with value equality over all eight constructor fields,
 * private ones included, and a display string for the wait.
 */
package com.dalsanex.rtm.domain_android.model.stationdetailscourse

import com.dalsanex.rtm.domain.model.common.ObjDomain

class PassageCourseVo(
    val commercialLineName: String,
    private val schedule: Int,
    var destination: String,
    private val destinationCode: String,
    val isRealTime: Boolean,
    var direction: Int = 1,
    private var concatId: String? = null,
    var course: String? = null,
) : ObjDomain {

    val formattedSchedule: String
        get() {
            // A schedule of zero or below shows as "En vue"; otherwise the number gets a "min"
            // suffix, so 5 becomes "5min".
            return if (schedule <= 0) "En vue" else "${schedule}" + "min"
        }

    /**
     * Two passages are equal only when every field matches, including the private schedule,
     * destinationCode and concatId that callers cannot read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassageCourseVo) return false

        if (commercialLineName != other.commercialLineName) return false
        if (schedule != other.schedule) return false
        if (destination != other.destination) return false
        if (destinationCode != other.destinationCode) return false
        if (isRealTime != other.isRealTime) return false
        if (direction != other.direction) return false
        if (concatId != other.concatId) return false
        if (course != other.course) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares, multiplying by 31 at each step, so equal
        // passages hash alike; the boolean folds as 1 or 0 and null strings as 0.
        var result = commercialLineName.hashCode()
        result = 31 * result + schedule
        result = 31 * result + destination.hashCode()
        result = 31 * result + destinationCode.hashCode()
        result = 31 * result + (if (isRealTime) 1 else 0)
        result = 31 * result + direction
        result = 31 * result + (concatId?.hashCode() ?: 0)
        result = 31 * result + (course?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PassageCourseVo(commercialLineName=$commercialLineName, schedule=$schedule, " +
            "destination=$destination, destinationCode=$destinationCode, isRealTime=$isRealTime, " +
            "direction=$direction, concatId=$concatId, course=$course)"
    }

}
