/*
 * Holds a chat message as a value. It is built either from its own fields or by copying a
 * VeldaLiaMessage field by field, and isAuto() reads its message type.
 */
package com.dalsanex.rtm.domain_android.model.veldalia

import com.veldalia.localeventmgr.SendingStatus
import com.veldalia.securityrulemgr.Answer
import com.veldalia.securityrulemgr.SDSReplyTo
import com.veldalia.warymexternlib.VeldaLiaMessage

data class Message(
    private var id: Long,
    val text: String,
    private var messageType: MessageType = MessageType.MESSAGE,
    var status: SendingStatus = SendingStatus.NONE,
    private var alertId: Long = 0L,
    var localId: Int = 0,
    var answers: List<Answer> = emptyList(),
    var dateTime: Long = 0L,
    private var replyTo: SDSReplyTo? = null,
    var senderId: Int = 0
) {
    /**
     * messageType is not copied from the source, so it keeps its MESSAGE default. Every other
     * field except id and text is set after the primary constructor runs.
     */
    constructor(veldaLiaMessage: VeldaLiaMessage) : this(veldaLiaMessage.id, veldaLiaMessage.text) {
        alertId = veldaLiaMessage.alertId
        answers = veldaLiaMessage.answers
        dateTime = veldaLiaMessage.dateTime
        replyTo = veldaLiaMessage.replyTo
        senderId = veldaLiaMessage.senderId
        status = veldaLiaMessage.sendingStatus
        localId = veldaLiaMessage.localId
    }

    /**
     * The default MESSAGE type, or any type other than AUTO, gives false.
     */
    fun isAuto(): Boolean {
        return messageType == MessageType.AUTO
    }
}
