package com.veldalia.callmgr

/**
 * Identifies a played Rx context in RX_START_PLAYING and RX_STOP_PLAYING events.
 */
class RxInfo {
    private var rxContextId = 0L
    private var eventId = 0L
    private var mediaAttachmentId = 0L

    fun getRxContextId() = rxContextId
    fun setRxContextId(value: Long) { rxContextId = value }
    fun getEventId() = eventId
    fun setEventId(value: Long) { eventId = value }
    fun getMediaAttachmentId() = mediaAttachmentId
    fun setMediaAttachmentId(value: Long) { mediaAttachmentId = value }
}
