/*
 * Tracks media downloads and uploads exchanged with the gateway, and manages local media files and
 * media database rows. A lazily created singleton registers for event-service gateway messages and
 * system state changes. Each incoming media message is routed to the matching MediaDownloadContext
 * or MediaUploadContext held in two in-memory lists, and a context that reports termination is
 * closed and removed. Callers use getEventMedia or uploadMedia to start or join a transfer, while
 * getMediaFileInfo derives a file's status by comparing its size on disk with the expected size
 * from the local database. Security-rule updates rebuild the document media list, and entering the
 * security-rule download state prunes old alert and SOS files.
 */
package com.veldalia.mediamgr

import android.content.Context
import com.veldalia.base.ManagerBase
import com.veldalia.database.VeldaLiaDatabase
import com.veldalia.database.VeldaLiaDatabaseInterface
import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.GatewayClientManager
import com.veldalia.gtwinterface.GatewayClientMessage
import com.veldalia.gtwinterface.IGatewayClientListener
import com.veldalia.gtwinterface.Id
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.gtwinterface.messages.event.MsgEventMediaInd2
import com.veldalia.gtwinterface.messages.event.MsgEventMediaResp2
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadCancelReq
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadCancelResp
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadCreateResp
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadDataResp
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadResumeResp
import com.veldalia.localdbmgr.LocalDBHandler
import com.veldalia.localdbmgr.dbObjects.DBObjectType
import com.veldalia.localeventmgr.LocalEventHandler
import com.veldalia.mediamgr.media.DBObjectMedia
import com.veldalia.state.state.SystemState
import com.veldalia.state.statemgr.IStatusListener
import com.veldalia.state.statemgr.SystemStateHandler
import com.veldalia.utils.VeldaLiaAppContext
import com.veldalia.utils.VeldaLiaLog
import com.veldalia.utils.extensions.deleteRecursive
import java.io.File
import java.util.ArrayList
import java.util.Date
import org.json.JSONObject

/**
 * Implements both listener interfaces so that the single instance receives gateway messages and
 * system state changes itself; init hands this instance to both handlers.
 */
class MediaManager : ManagerBase(), IGatewayClientListener, IStatusListener {

    companion object {
        /**
         * Name of a private app directory under Context.getDir, used only by deleteOldMediaDir and
         * separate from mediaDir, where current media files are written.
         */
        private const val MEDIA_DIR = "MediaFiles"

        private var instance: MediaManager? = null

        /**
         * The instance is assigned before init runs because init casts instance to
         * IGatewayClientListener; with the opposite order the cast would fail on null.
         */
        @JvmStatic
        fun get(): MediaManager {
            if (instance == null) {
                instance = MediaManager()
                instance?.init()
            }
            return instance!!
        }
    }

    private var mGtwHandler = GatewayClientHandler()
    private var mLocalEventHandler = LocalEventHandler()
    private var mLocalDBHandler = LocalDBHandler()
    private var mSystemStateHandler = SystemStateHandler()

    /**
     * In-flight uploads; the upload response handlers find their context here, matching by media
     * id, or by request exchange id for the create response.
     */
    private val mUploadContextList = ArrayList<MediaUploadContext>()
    /**
     * In-flight downloads, matched by event id and media attachment id for gateway messages, and
     * by all four keys for caller lookups.
     */
    private val mDownloadContextList = ArrayList<MediaDownloadContext>()

    private var mediaDir: File? = null
    private var veldaLiaDatabase: VeldaLiaDatabaseInterface = VeldaLiaDatabase.getInstance()

    init {
        // Stays null when there is no app context or external storage is unavailable; File(null,
        // name) in getMediaFile then resolves to a bare relative name.
        mediaDir = VeldaLiaAppContext.getContext()?.getExternalFilesDir(null)
    }

    @Synchronized
    private fun init(): Boolean {
        VeldaLiaLog.i("init ...")

        // Registers for event-management service messages so that media responses and indications
        // reach onGtwMessageReceived.
        mGtwHandler.mapCallbackInterface(instance as IGatewayClientListener)
        mGtwHandler.registerMsgService(Id.Service.SVC_EVENT_MNGT)
        mGtwHandler.registerHandler()

        mSystemStateHandler.registerHandler()
        mSystemStateHandler.mapCallbackInterface(this)

        VeldaLiaLog.i("init done")
        return true
    }

    private fun onMsgEventMediaInd(ind: MsgEventMediaInd2) {
        VeldaLiaLog.d("onMsgEventMediaInd")
        val ctx = mDownloadContextList.firstOrNull {
            // Only the first context with both ids equal receives the indication; with no match,
            // the message is logged and dropped.
            it.eventId() == ind.eventId() && it.mediaAttachmentId() == ind.mediaId()
        }
        if (ctx != null) {
            ctx.onMsgEventMediaInd(ind)
            if (ctx.isTerminated()) {
                destroyDownloadContext(ctx)
            }
        } else {
            VeldaLiaLog.i("onMsgEventMediaInd - Unable to find a Download context for event ${ind.eventId()}")
        }
    }

    private fun onMsgEventMediaResp(resp: MsgEventMediaResp2) {
        VeldaLiaLog.d("onMsgEventMediaResp")
        val ctx = mDownloadContextList.firstOrNull {
            it.eventId() == resp.eventId() && it.mediaAttachmentId() == resp.mediaId()
        }
        if (ctx != null) {
            // The local event is updated with the media size before the context sees the response,
            // so later getMediaFileInfo calls on an event can compare against that size.
            if (resp.result() == MsgEventMediaResp2.MEDIA_RESULT_SUCCESS) {
                mLocalEventHandler.updateEvent(resp.eventId(), resp.mediaId(), resp.mediaSize())
            }
            ctx.onMsgEventMediaResp(resp)
            // A context that reports itself terminated after the response is closed and taken out
            // of the list, so a later getEventMedia starts a new one.
            if (ctx.isTerminated()) {
                destroyDownloadContext(ctx)
            }
        } else {
            VeldaLiaLog.i("onMsgEventMediaResp - Unable to find a Download context for event ${resp.eventId()}")
        }
    }

    private fun onMsgEventMediaUploadCancelResp(resp: MsgEventMediaUploadCancelResp) {
        VeldaLiaLog.d("onMsgEventMediaUploadCancelResp")
        val ctx = mUploadContextList.firstOrNull {
             it.getMediaId() == resp.mediaId()
        }
        if (ctx != null) {
            // The cancel response only tears down the context; the cancel itself was started
            // through cancelUpload.
            destroyUploadContext(ctx)
        } else {
            VeldaLiaLog.i("onMsgEventMediaUploadCancelResp - context for media id ${resp.mediaId()} already destroyed")
        }
    }

    private fun onMsgEventMediaUploadCreateResp(resp: MsgEventMediaUploadCreateResp) {
        VeldaLiaLog.d("onMsgEventMediaUploadCreateResp")
        val ctx = mUploadContextList.firstOrNull {
            // Unlike the other upload responses, the create response is matched by the exchange id
            // of the create request rather than by media id.
            it.getCreateReqExchangeId() == resp.exchangeId
        }
        if (ctx != null) {
            ctx.onMsgEventMediaUploadCreateResp(resp)
        } else {
            VeldaLiaLog.i("onMsgEventMediaUploadCreateResp - Unable to find a Upload context for id ${resp.mediaId()}")
        }
    }

    private fun onMsgEventMediaUploadDataResp(resp: MsgEventMediaUploadDataResp) {
        VeldaLiaLog.d("onMsgEventMediaUploadDataResp")
        val ctx = mUploadContextList.firstOrNull {
            it.getMediaId() == resp.mediaId()
        }
        if (ctx != null) {
            ctx.onMsgEventMediaUploadDataResp(resp)
        } else {
            VeldaLiaLog.i("onMsgEventMediaUploadDataResp - Unable to find a Upload context for media id ${resp.mediaId()}")
        }
    }

    private fun onMsgEventMediaUploadResumeResp(resp: MsgEventMediaUploadResumeResp) {
        VeldaLiaLog.d("onMsgEventMediaUploadResumeResp")
        val ctx = mUploadContextList.firstOrNull {
            it.getMediaId() == resp.mediaId()
        }
        if (ctx != null) {
            ctx.onMsgEventMediaUploadResumeResp(resp)
        } else {
            VeldaLiaLog.i("onMsgEventMediaUploadResumeResp - Unable to find a Upload context for id ${resp.mediaId()}")
        }
    }

    fun cancelUploadMedia(mediaInfo: MediaFileUploadInfo): Boolean {
        val ctx = mUploadContextList.firstOrNull {
            it.getMediaInfo() == mediaInfo
        }

        // With a live context, the context performs the cancel and the call returns true.
        // Otherwise a cancel request is still sent whenever a media id is set, but the result is
        // false.
        return if (ctx != null) {
            ctx.cancelUpload()
            true
        } else {
            VeldaLiaLog.e("cancelUploadMedia : Unable to find upload for media = ${mediaInfo.mediaId}; maybe the media is already uploaded")

            //Send MsgEventMediaUploadCancelReq (Even if already uploaded)
            if (mediaInfo.mediaId != null) {
                val mediaId = mediaInfo.mediaId!!.toLong()
                val msg = MsgEventMediaUploadCancelReq()
                msg.mediaId(mediaId)
                mGtwHandler.sendMessage(msg)
            }

            false
        }
    }

    fun countDBObjectMediaList(): Long {
        return veldaLiaDatabase.countDBObjectMediaList()
    }

    fun destroyDownloadContext(mediaDownloadContext: MediaDownloadContext) {
        VeldaLiaLog.i("destroyDownloadContext - eventId = ${mediaDownloadContext.eventId()}")
        // The context is closed before it is removed, so it stops its own work while it is still
        // reachable from the list.
        mediaDownloadContext.close()
        mDownloadContextList.remove(mediaDownloadContext)
    }

    fun destroyUploadContext(ctx: MediaUploadContext) {
        VeldaLiaLog.i("destroyUploadContext - mediaId = ${ctx.getMediaId()}")
        ctx.close()
        mUploadContextList.remove(ctx)
    }

    fun getDBObjectMedia(mediaId: Long): DBObjectMedia? {
        return veldaLiaDatabase.getDBObjectMedia(mediaId)
    }

    fun getDBObjectMediaList(type: Byte): ArrayList<DBObjectMedia> {
        return veldaLiaDatabase.getDBObjectMediaList(type)
    }

    /**
     * Synchronized so that two callers cannot both find no context and each add a download for the
     * same media.
     */
    @Synchronized
    fun getEventMedia(eventId: Long, dbObjectType: Byte, dbObjectId: Int, mediaId: Long, requestingHandler: MediaHandler?): MediaFileInfo {

        var mediaFileInfo: MediaFileInfo = getMediaFileInfo(eventId, dbObjectType, dbObjectId, mediaId)

        // A file already complete on disk is returned without touching any download context.
        if (mediaFileInfo.mediaStatus == MediaStatus.AVAILABLE) {
            return mediaFileInfo
        }

        //Check if the file is being downloaded
        val ctx = mDownloadContextList.firstOrNull {
            it.eventId() == eventId && it.dbObjectType() == dbObjectType && it.dbObjectId() == dbObjectId && it.mediaAttachmentId() == mediaId
        }
        if (ctx != null) {
            VeldaLiaLog.d("Media file for event $eventId already downloading")
            if (requestingHandler != null) {
                ctx.registerHandler(requestingHandler)
            }

            // A live context in any state other than UNKNOWN, DOWNLOAD_ERROR or DOWNLOAD_TIMEOUT
            // is joined. For example, a context in DOWNLOAD_TIMEOUT is destroyed and its partial
            // file deleted, and the code then falls through to start a new download from an empty
            // file.
            if (ctx.currentMediaInfo.mediaStatus != MediaStatus.UNKNOWN &&
                ctx.currentMediaInfo.mediaStatus != MediaStatus.DOWNLOAD_ERROR &&
                ctx.currentMediaInfo.mediaStatus != MediaStatus.DOWNLOAD_TIMEOUT) {

                return ctx.currentMediaInfo
            } else {
                destroyDownloadContext(ctx)
                deleteMediaFile(eventId, dbObjectType, dbObjectId, mediaId)
            }
        }

        //Start the download of the media file
        VeldaLiaLog.i("Starting download of media file for event $eventId")
        val newCtx = MediaDownloadContext()
        // The type and id come from mediaFileInfo, computed before any deletion above; only these
        // keys are used, not its status.
        newCtx.create(eventId, mediaFileInfo.dbObjectType, mediaFileInfo.dbObjectId, mediaId, mGtwHandler)
        if (requestingHandler != null) {
            newCtx.registerHandler(requestingHandler)
        }
        mDownloadContextList.add(newCtx)

        return newCtx.currentMediaInfo
    }

    private fun getMediaFileInfo(eventId: Long, dbObjectType: Byte, dbObjectId: Int, mediaAttachmentId: Long): MediaFileInfo {
        var mediaFileInfo: MediaFileInfo

        // A non-zero dbObjectType selects media attached to a database object; zero selects media
        // attached to an event. The same rule applies in getMediaFile and updateDBObjectMediaList.
        if (dbObjectType.toInt() != 0) {
            mediaFileInfo = MediaFileInfo(dbObjectType, dbObjectId, mediaAttachmentId)
        } else {
            mediaFileInfo = MediaFileInfo(eventId, mediaAttachmentId)
        }
        mediaFileInfo.mediaStatus = MediaStatus.NOT_EXISTING

        val mediaFile = getMediaFile(eventId, dbObjectType, dbObjectId, mediaAttachmentId)
        mediaFileInfo.mediaPath = mediaFile.absolutePath
        // File.length is 0 for a missing file as well as an empty one, so both cases leave the
        // status NOT_EXISTING.
        val partialFileSize = mediaFile.length()
        if (partialFileSize != 0L) {
            val mediaInfo = if (dbObjectType.toInt() != 0) {
                veldaLiaDatabase.getDBObjectMedia(dbObjectType, dbObjectId, mediaAttachmentId)
            } else {
                val event = mLocalEventHandler.getEvent(eventId)
                event?.mediaList?.firstOrNull { it.id == mediaAttachmentId }
            }

            //No media info in the local DB: the status stays NOT_EXISTING
            if (mediaInfo == null) {
                VeldaLiaLog.e("getMediaFileInfo : Unable to get the " + (if (dbObjectType.toInt() != 0) "DBObjectMedia" else "event") + " from the local DB. " +
                        (if (dbObjectType.toInt() != 0) "Media Id = $mediaAttachmentId, dbObjectType = ${dbObjectType.toInt()} and dbObjectId = $dbObjectId"
                        else "Event Id = $eventId"))
            }
            //Partially available ( < media size)
            else if (partialFileSize < mediaInfo.fileSize) {
                mediaFileInfo.mediaStatus = MediaStatus.PARTIALLY_EXISTING
                // Multiplying before dividing keeps integer precision. For example, 300 bytes of
                // 1200 gives 300 * 100 / 1200 = 25, with offset 300 as the resume point; dividing
                // first would give 0.
                mediaFileInfo.downloadProgress = (partialFileSize * 100 / mediaInfo.fileSize).toInt()
                mediaFileInfo.mediaSize = mediaInfo.fileSize
                mediaFileInfo.offset = partialFileSize.toInt()
            }
            //Available
            else {
                // A file at least as large as the expected size counts as complete, and its offset
                // is set to the full expected size.
                mediaFileInfo.mediaStatus = MediaStatus.AVAILABLE
                mediaFileInfo.downloadProgress = 100
                mediaFileInfo.mediaSize = mediaInfo.fileSize
                mediaFileInfo.offset = mediaInfo.fileSize
            }
        } //If no files are available => NOT_EXISTING

        return mediaFileInfo
    }

    fun getMediaFile(eventId: Long, dbObjectType: Byte, dbObjectId: Int, mediaId: Long): File {
        // Event media becomes "<eventId>-<mediaId>.bin", e.g. event 42 and media 7 give
        // "42-7.bin"; object media uses the type string from Id, then the object id and the media
        // id.
        val mediaFile = File(mediaDir,
            if (dbObjectType.toInt() != 0) Id.getDBObjectTypeToString(dbObjectType) + "-" + dbObjectId + "-" + mediaId + ".bin"
            else eventId.toString() + "-" + mediaId + ".bin")
        return mediaFile
    }

    fun uploadMedia(mediaInfo: MediaFileUploadInfo): Boolean {
        //Check if the file is being uploaded
        val ctx = mUploadContextList.firstOrNull {
            // Contexts are matched with ==, i.e. equals on MediaFileUploadInfo. A match resumes
            // the existing upload instead of creating a second one.
            it.getMediaInfo() == mediaInfo
        }
        if (ctx != null) {
            ctx.resumeUpload()
            return true
        } else {
            //Start the upload of the media file
            val newCtx = MediaUploadContext()
            // A new context is registered only if create succeeds; on failure nothing is kept and
            // false is returned.
            return if (newCtx.create(mediaInfo, mGtwHandler)) {
                mUploadContextList.add(newCtx)
                true
            } else {
                false
            }

        }
    }

    fun isMediaFileAvailable(eventId: Long, dbObjectType: Byte, dbObjectId: Int, mediaAttachmentId: Long): Boolean {
        // Recomputed from disk and the local database on each call; in-progress download contexts
        // are not consulted.
        return (MediaStatus.AVAILABLE == getMediaFileInfo(eventId, dbObjectType, dbObjectId, mediaAttachmentId).mediaStatus)
    }

    fun isMediaFileDownloading(eventId: Long, dbObjectType: Byte, dbObjectId: Int, mediaId: Long): MediaFileInfo? {
        //Check if the file is being downloaded
        val ctx = mDownloadContextList.firstOrNull {
            it.eventId() == eventId && it.dbObjectType() == dbObjectType && it.dbObjectId() == dbObjectId && it.mediaAttachmentId() == mediaId
        }
        // Returns the live context's current info, or null when no download matches all four keys.
        return ctx?.currentMediaInfo
    }

    override fun onGtwMessageReceived(msg: GatewayClientMessage) {
        // Message types other than the six listed fall through and are ignored.
        when (msg) {
            is MsgEventMediaResp2 -> {
                onMsgEventMediaResp(msg)
            }
            is MsgEventMediaInd2 -> {
                onMsgEventMediaInd(msg)
            }
            is MsgEventMediaUploadCreateResp -> {
                onMsgEventMediaUploadCreateResp(msg)
            }
            is MsgEventMediaUploadResumeResp -> {
                onMsgEventMediaUploadResumeResp(msg)
            }
            is MsgEventMediaUploadDataResp -> {
                onMsgEventMediaUploadDataResp(msg)
            }
            is MsgEventMediaUploadCancelResp -> {
                onMsgEventMediaUploadCancelResp(msg)
            }
        }
    }

    override fun onGtwStatusChanged(status: GatewayClientManager.GatewayClientStatus) {
        super<IGatewayClientListener>.onGtwStatusChanged(status)
    }

    override fun onSystemStatusChanged(state: SystemState?) {
        // Cleanup runs only when the system enters DownloadingSecurityRules, and only on top-level
        // entries of each directory.
        if (state == SystemState.DownloadingSecurityRules) {
            //Delete files older than 15days
            VeldaLiaAppContext.getContext()?.getDir("LiveAlertFiles", Context.MODE_PRIVATE)?.let { it.listFiles()?.forEach {
                // The age is in milliseconds: 15 days is 1,296,000,000 ms, still within Int range,
                // so the Int constant does not overflow.
                if (Date().time - it.lastModified() > 15 * 24 * 60 * 60 * 1000) {
                    VeldaLiaLog.d("Init - Delete live alert file : ${it.name}")
                    it.delete()
                }
            }}

            //Delete files older than 2days
            VeldaLiaAppContext.getContext()?.getDir("SOSFiles", Context.MODE_PRIVATE)?.let { it.listFiles()?.forEach {
                // Two days is 172,800,000 ms; SOS files are kept for a much shorter time than live
                // alert files.
                if (Date().time - it.lastModified() > 2 * 24 * 60 * 60 * 1000) {
                    VeldaLiaLog.d("Init - Delete sos file : ${it.name}")
                    it.delete()
                }
            }}
        }
    }

    fun updateDBObjectMediaList(dbObjectType: DBObjectType, allowedDBObjectIdList: List<AttrObjectId>) {
        var dbObjectMediaList = ArrayList<DBObjectMedia>()

        //Create the list of media present in the new security rules
        allowedDBObjectIdList.forEach {
            // The community id comes from the object itself for communities, or from the rule
            // found by id and change increment. It falls back to 0 when the rule is missing or the
            // type is not listed.
            val communityId = when (dbObjectType) {
                DBObjectType.COMMUNITY -> it.objectDbId()
                DBObjectType.ALERT_RULE -> {
                    val alertRule = mLocalDBHandler.getAlertRule(it.objectDbId(), it.objectChangeInc())
                    alertRule?.communityId ?: 0
                }
                DBObjectType.CRISIS_RULE -> {
                    val alertRule = mLocalDBHandler.getCrisisRule(it.objectDbId(), it.objectChangeInc())
                    alertRule?.communityId ?: 0
                }
                DBObjectType.INCIDENT_RULE -> {
                    val alertRule = mLocalDBHandler.getIncidentRule(it.objectDbId(), it.objectChangeInc())
                    alertRule?.communityId ?: 0
                }
                DBObjectType.CHANNEL_RULE -> {
                    val alertRule = mLocalDBHandler.getChannelRule(it.objectDbId(), it.objectChangeInc())
                    alertRule?.communityId ?: 0
                }
                else -> {
                    0
                }
            }
            dbObjectMediaList.addAll(getDBObjectMediaFromDBObject(dbObjectType, it.objectDbId(), communityId))
        }

        //Compare new rules with existing media
        val localMediaList = getDBObjectMediaList(dbObjectType.value)
        // Local media whose id no longer appears among the new rule documents is removed, first
        // the file (looked up with event id 0) and then the database row.
        localMediaList.forEach {
            if (!dbObjectMediaList.any { dom -> dom.id == it.id }) {
                //Delete the media locally
                deleteMediaFile(0, it.dbObjectType, it.dbObjectId, it.id)
                veldaLiaDatabase.deleteDBObjectMedia(it.id)
            }
        }
        //Add or replace media (security rules updated)
        dbObjectMediaList.forEach {
            // All media from the new rules are written, so media that were kept also pick up
            // changed fields.
            veldaLiaDatabase.insertOrReplaceDBObjectMedia(it)
        }

        // Listeners receive LIST_UPDATE only after deletions and inserts are both done.
        notify(MediaHandler.MediaEvent.LIST_UPDATE)
    }

    private fun getDBObjectMediaFromDBObject(dbObjectType: DBObjectType, dbObjectId: Int, communityId: Int): List<DBObjectMedia> {
        val list = mutableListOf<DBObjectMedia>()
        veldaLiaDatabase.getMetaDataList(dbObjectType, dbObjectId)
            .filter { it.name == "DOCUMENT" }
            .forEach {
                @Suppress("DEPRECATION")
                val jsonStr = it.stringValue
                try {
                    val json = JSONObject(jsonStr)
                    val dbObjectMedia = DBObjectMedia(json)
                    // The owner fields are set after parsing, so they always reflect the object
                    // being scanned, whatever the JSON contained.
                    dbObjectMedia.dbObjectId = dbObjectId
                    dbObjectMedia.dbObjectType = dbObjectType.value
                    dbObjectMedia.communityId = communityId
                    list.add(dbObjectMedia)
                } catch (exception: Exception) {
                    VeldaLiaLog.e("Can't parse DB_OBJECT_METADATA_DOCUMENT value as JSONObject: ${it.stringValue}", exception)
                }
            }
        return list
    }

    fun deleteMediaDir() {
        // Empties mediaDir but keeps the directory itself: subdirectories are removed recursively,
        // plain files one by one. Nothing happens when mediaDir is null or cannot be listed.
        this.mediaDir?.listFiles()?.let {
            if (it.isNotEmpty()) {
                it.forEach {file ->
                    if (file.isDirectory) {
                        file.deleteRecursive()
                    } else {
                        file.delete()
                    }
                }
            }
        }
    }

    fun deleteMediaFile(eventId: Long = 0, dbObjectType: Byte, dbObjectId: Int, mediaAttachmentId: Long) {
        val mediaFile = getMediaFile(eventId, dbObjectType, dbObjectId, mediaAttachmentId)
        // A missing file is not an error; only a file that exists but cannot be deleted is logged.
        if (mediaFile.exists() && !mediaFile.delete()) {
            VeldaLiaLog.e("MediaManager.deleteMediaFile - Error : Unable to delete the file ${mediaFile.absolutePath}")
        }
    }

    fun deleteOldMediaDir(context: Context): Boolean {
        // Context.getDir creates the directory when it does not exist, so the recursive delete
        // runs either way and its result is returned.
        val success = context.getDir(MEDIA_DIR, Context.MODE_PRIVATE)?.deleteRecursive() ?: false
        VeldaLiaLog.i("MediaManager.deleteOldMediaDir - success: $success")
        return success
    }

    fun destroyAllDownloadContexts() {
        // Every context is closed first and the list is cleared afterwards. Calling
        // destroyDownloadContext inside this loop would remove entries from the list while it is
        // being iterated.
        mDownloadContextList.forEach {
            it.close()
        }
        mDownloadContextList.clear()
    }
}
