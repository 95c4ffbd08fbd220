/*
 * Connects a media manager singleton to one UI listener. Producers call fireEvent, which queues an
 * android Message on this handler; handleMessage later turns it into a listener callback by
 * matching the MediaEvent ordinal. Events are delivered only after mapCallbackInterface has set a
 * listener, and only until deregisterHandler clears it. Every other method forwards straight to
 * MediaManager.get().
 */
package com.veldalia.mediamgr

import android.content.Context
import android.os.Looper
import android.os.Message

import com.veldalia.base.HandlerBase
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.localdbmgr.dbObjects.DBObjectType
import com.veldalia.mediamgr.media.DBObjectMedia
import com.veldalia.utils.VeldaLiaLog

class MediaHandler : HandlerBase {
    /**
     * The event codes are these ordinals (DOWNLOAD_INFO is 0, LIST_UPDATE is 1), so reordering the
     * constants changes what fireEvent callers must send.
     */
    enum class MediaEvent {
        DOWNLOAD_INFO,
        LIST_UPDATE
    }

    private var mCbkInterface: IMediaListener? = null

    constructor()

    constructor(looper: Looper) : super(looper)

    override fun registerHandler() {
        MediaManager.get().registerHandler(this)
    }

    override fun deregisterHandler() {
        mCbkInterface = null
        MediaManager.get().unregisterHandler(this)
    }

    override fun fireEvent(what: Int, obj: Any?, arg1: Int, arg2: Int) {
        // With no listener the event is dropped, not buffered, so events fired before
        // mapCallbackInterface are lost.
        if (mCbkInterface != null) {
            val msg = obtainMessage()
            msg.what = what
            msg.obj = obj
            msg.arg1 = arg1
            msg.arg2 = arg2

            sendMessage(msg)
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        // The listener is checked again at delivery because deregisterHandler may clear it after
        // the message was queued. The local copy keeps one value for the whole dispatch.
        val cbkInterface = mCbkInterface
        if (cbkInterface != null) {
            when (msg.what) {
                MediaEvent.DOWNLOAD_INFO.ordinal -> {
                    // obj must be a MediaFileInfo for this code, or the cast throws.
                    cbkInterface.onLoadingMediaProgress(msg.obj as MediaFileInfo)
                }
                MediaEvent.LIST_UPDATE.ordinal -> {
                    cbkInterface.onMediaListUpdated()
                }
                else -> {
                    VeldaLiaLog.e("handleMessage - The event type is unknown (value : ${msg.what} )")
                }
            }
        }
    }

    fun mapCallbackInterface(listener: IMediaListener) {
        mCbkInterface = listener
    }

    fun getDBObjectMedia(mediaId: Long): DBObjectMedia? {
        return MediaManager.get().getDBObjectMedia(mediaId)
    }

    fun getDBObjectMediaList(type: Byte = 0): ArrayList<DBObjectMedia> {
        return MediaManager.get().getDBObjectMediaList(type)
    }

    fun getEventMedia(eventId: Long = 0, dbObjectType: Byte = 0, dbObjectId: Int = 0, mediaId: Long): MediaFileInfo? {
        // This is the only forwarding call that passes the handler itself to the manager.
        return MediaManager.get().getEventMedia(eventId, dbObjectType, dbObjectId, mediaId, this)
    }

    /**
     * A call with two positional Longs resolves to this overload, because the defaulted version's
     * second parameter is a Byte. dbObjectType and dbObjectId are fixed at 0.
     */
    fun getEventMedia(eventId: Long, mediaId: Long): MediaFileInfo? {
        return getEventMedia(eventId, dbObjectType = 0, dbObjectId = 0, mediaId = mediaId)
    }

    fun isMediaFileAvailable(eventId: Long = 0, dbObjectType: Byte = 0, dbObjectId: Int = 0, mediaId: Long): Boolean {
        return MediaManager.get().isMediaFileAvailable(eventId, dbObjectType, dbObjectId, mediaId)
    }

    fun isMediaFileAvailable(eventId: Long, mediaId: Long): Boolean {
        return isMediaFileAvailable(eventId, dbObjectType = 0, dbObjectId = 0, mediaId = mediaId)
    }

    fun isMediaFileDownloading(eventId: Long = 0, dbObjectType: Byte = 0, dbObjectId: Int = 0, mediaId: Long): MediaFileInfo? {
        return MediaManager.get().isMediaFileDownloading(eventId, dbObjectType, dbObjectId, mediaId)
    }

    fun isMediaFileDownloading(eventId: Long, mediaId: Long): MediaFileInfo? {
        return isMediaFileDownloading(eventId, dbObjectType = 0, dbObjectId = 0, mediaId = mediaId)
    }

    fun cancelUploadMedia(mediaFileUploadInfo: MediaFileUploadInfo): Boolean {
        return MediaManager.get().cancelUploadMedia(mediaFileUploadInfo)
    }

    fun uploadMedia(mediaFileUploadInfo: MediaFileUploadInfo): Boolean {
        return MediaManager.get().uploadMedia(mediaFileUploadInfo)
    }

    fun deleteOldMediaDir(context: Context): Boolean {
        return MediaManager.get().deleteOldMediaDir(context)
    }

    fun deleteMediaFile(veldaLiaID: Long, dbObjectType: Byte = 0, dbObjectId: Int = 0, mediaId: Long) {
        MediaManager.get().deleteMediaFile(veldaLiaID, dbObjectType, dbObjectId, mediaId)
    }


    fun deleteMediaDir() {
        MediaManager.get().deleteMediaDir()
    }

    fun updateDBObjectMediaList(dbObjectType: DBObjectType, allowedDBObjectIdList: List<AttrObjectId>) {
        MediaManager.get().updateDBObjectMediaList(dbObjectType, allowedDBObjectIdList)
    }

    fun countDBObjectMediaList() : Long {
        return MediaManager.get().countDBObjectMediaList()
    }

    fun destroyAllDownloadContexts() {
        MediaManager.get().destroyAllDownloadContexts()
    }
}
