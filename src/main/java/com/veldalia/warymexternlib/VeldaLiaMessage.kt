/*
 * Holds an SDS event's fields in a mutable data class exposed by the external library. The
 * secondary constructor fills every primary property from an SDS.
 */
package com.veldalia.warymexternlib

import com.veldalia.localeventmgr.SendingStatus
import com.veldalia.localeventmgr.events.SDS
import com.veldalia.securityrulemgr.Answer
import com.veldalia.securityrulemgr.SDSReplyTo

/**
 * Externlib representation of an sds
 */
data class VeldaLiaMessage internal constructor(
    var id: Long,
    var localId: Int,
    var alertId: Long,
    var senderId: Int,
    var sendingStatus: SendingStatus,
    var dateTime: Long,
    var text: String,
    var answers: List<Answer>,
    var replyTo: SDSReplyTo
) {
    /**
     * Arguments are positional, so their order must match the primary constructor: eventId fills
     * id, relativeEventId fills alertId and originatorId fills senderId.
     */
    constructor(sds: SDS) : this(
        sds.eventId,
        sds.eventLocalId,
        sds.relativeEventId,
        sds.originatorId,
        sds.status,
        sds.eventDateTime,
        sds.message,
        sds.answerList,
        sds.sdsReplyTo
    )
}
