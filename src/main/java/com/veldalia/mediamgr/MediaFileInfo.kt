/*
 * Describes one media file being loaded: the ids of its owning object or event, its path, size,
 * offset, status and termination flag. Download progress lives in a BehaviorSubject, so the
 * property and the observable share one stream and late subscribers get the latest value.
 */
package com.veldalia.mediamgr

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MediaFileInfo {
    private val downloadProgressSubject = BehaviorSubject.create<Int>()
    var mediaStatus: MediaStatus = MediaStatus.UNKNOWN
    var downloadProgressObservable: Observable<Int> = downloadProgressSubject
        get() = downloadProgressSubject
    var downloadProgress: Int
        get() = downloadProgressSubject.value ?: 0
        set(value) = downloadProgressSubject.onNext(value)
    var mediaPath: String = ""
    var dbObjectId: Int = 0
    var dbObjectType: Byte = 0
    var attachmentId = 0L
    var eventId = 0L
    var offset: Int = 0
    var mediaSize: Int = 0
    var isTerminated = false

    constructor(dbObjectType: Byte, dbObjectId: Int, mediaId: Long) {
        this.dbObjectId = dbObjectId
        this.dbObjectType = dbObjectType
        this.attachmentId = mediaId
    }

    constructor(eventId: Long, attachmentId: Long) {
        this.eventId = eventId
        this.attachmentId = attachmentId
    }

    /**
     * The copy gets its own subject seeded with the source's current progress, or 0 if none was
     * pushed, so later progress on one object is not seen through the other.
     */
    constructor(mediaFileInfo: MediaFileInfo) {
        eventId = mediaFileInfo.eventId

        dbObjectType = mediaFileInfo.dbObjectType
        dbObjectId = mediaFileInfo.dbObjectId
        attachmentId = mediaFileInfo.attachmentId
        downloadProgress = mediaFileInfo.downloadProgress
        offset = mediaFileInfo.offset
        mediaStatus = mediaFileInfo.mediaStatus
        mediaSize = mediaFileInfo.mediaSize
        mediaPath = mediaFileInfo.mediaPath
        isTerminated = mediaFileInfo.isTerminated
    }
}
