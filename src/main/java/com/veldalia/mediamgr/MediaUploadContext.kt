/*
 * Moves one upload forward only as gateway replies arrive. create or resumeUpload sends a request,
 * and the caller must route each matching on…Resp method here. That method either marks the info
 * ERROR or sends the next chunk. All state lives in the shared MediaFileUploadInfo, which this
 * class reads (file, size, media id) and writes (status, progress, id). create must run first,
 * because it sets the lateinit fields that every other method uses.
 */
package com.veldalia.mediamgr

import com.veldalia.gtwinterface.GatewayClientHandler
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadCancelReq
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadCreateReq
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadCreateResp
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadDataReq
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadDataResp
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadResumeReq
import com.veldalia.gtwinterface.messages.event.MsgEventMediaUploadResumeResp
import com.veldalia.utils.VeldaLiaLog
import java.io.RandomAccessFile
import java.security.MessageDigest

/**
 * Uploads one media file to the gateway: a create request gives the media id and the chunk size,
 * then the file goes up chunk by chunk from the offset the gateway asks for, until none is missing.
 * A resume request restarts an interrupted upload where the gateway stands.
 */
class MediaUploadContext {

    /**
     * Both fields are set by create before the file check. A call to getMediaInfo, getMediaId or
     * any handler before create throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaInfo: MediaFileUploadInfo
    private lateinit var gtwHandler: GatewayClientHandler
    /**
     * This stays -1, or keeps its previous value, when create returns early on a missing file,
     * because the request is built only after that check.
     */
    private var createReqExchangeId = -1
    /**
     * Bytes per data request. It is 32 KiB until a create or resume response gives a positive
     * size, which then replaces it. Zero or negative sizes leave it unchanged.
     */
    private var maxChunkSize = DEFAULT_CHUNK_SIZE

    fun getMediaInfo(): MediaFileUploadInfo = mediaInfo
    fun getMediaId(): Long? = mediaInfo.mediaId
    fun getCreateReqExchangeId(): Int = createReqExchangeId

    /**
     * With a missing file, this returns false without sending and without touching the status.
     * Otherwise it returns whatever sendMessage returns. The MD5 of the whole file is computed on
     * the calling thread before anything is sent.
     */
    fun create(info: MediaFileUploadInfo, handler: GatewayClientHandler): Boolean {
        mediaInfo = info
        gtwHandler = handler
        if (!info.mediaFile.exists()) {
            VeldaLiaLog.e("MediaUploadContext.create - no file ${info.mediaFile}")
            return false
        }
        val req = MsgEventMediaUploadCreateReq()
        req.mediaSize(info.mediaSize)
        req.mediaType(info.mediaType)
        req.checksum(checksum())
        req.filename(info.mediaFile.name)
        createReqExchangeId = req.exchangeId
        info.mediaStatus = MediaFileUploadInfo.Status.UPLOAD_CONTEXT_CREATING
        return gtwHandler.sendMessage(req)
    }

    /**
     * On success, this stores the gateway's media id, adopts its chunk size if positive, and sends
     * the first chunk from offset 0. Any other result marks the upload ERROR and sends nothing.
     */
    fun onMsgEventMediaUploadCreateResp(resp: MsgEventMediaUploadCreateResp) {
        if (resp.result() != MsgEventMediaUploadCreateResp.MediaUploadCreateResult.MEDIA_UPLOAD_CREATE_SUCCESS) {
            VeldaLiaLog.e("onMsgEventMediaUploadCreateResp - ${resp.result()}")
            mediaInfo.mediaStatus = MediaFileUploadInfo.Status.ERROR
            return
        }
        mediaInfo.mediaId = resp.mediaId()
        if (resp.maxChunkSize() > 0) maxChunkSize = resp.maxChunkSize()
        mediaInfo.mediaStatus = MediaFileUploadInfo.Status.UPLOAD_CONTEXT_CREATED
        sendChunk(0)
    }

    /**
     * Each successful reply says how much is still missing and where the gateway wants the next
     * chunk to start. This offset is not derived from the last chunk sent. For example, with a
     * size of 100000 and a 32768 chunk size, the offsets are 0, 32768, 65536 and 98304, and the
     * last chunk holds 1696 bytes.
     */
    fun onMsgEventMediaUploadDataResp(resp: MsgEventMediaUploadDataResp) {
        if (resp.result() != MsgEventMediaUploadDataResp.MediaUploadDataResult.MEDIA_UPLOAD_DATA_SUCCESS) {
            VeldaLiaLog.e("onMsgEventMediaUploadDataResp - ${resp.result()}")
            mediaInfo.mediaStatus = MediaFileUploadInfo.Status.ERROR
            return
        }
        if (resp.missingData() <= 0) {
            mediaInfo.uploadProgress(100)
            mediaInfo.mediaStatus = MediaFileUploadInfo.Status.UPLOADED
        } else {
            sendChunk(resp.offset())
        }
    }

    /**
     * If the create response never stored a media id, this starts over with a fresh create
     * request. Otherwise it asks the gateway to resume, and the reply gives the offset to restart
     * from.
     */
    fun resumeUpload() {
        val mediaId = mediaInfo.mediaId
        if (mediaId == null) {
            create(mediaInfo, gtwHandler)
            return
        }
        mediaInfo.mediaStatus = MediaFileUploadInfo.Status.UPLOAD_CONTEXT_RESUMING
        gtwHandler.sendMessage(MsgEventMediaUploadResumeReq().apply { mediaId(mediaId) })
    }

    /**
     * This works like the create response, but it sends from the gateway's initialOffset instead
     * of 0.
     */
    fun onMsgEventMediaUploadResumeResp(resp: MsgEventMediaUploadResumeResp) {
        if (resp.result() != MsgEventMediaUploadResumeResp.MediaUploadResumeResult.MEDIA_UPLOAD_RESUME_SUCCESS) {
            VeldaLiaLog.e("onMsgEventMediaUploadResumeResp - ${resp.result()}")
            mediaInfo.mediaStatus = MediaFileUploadInfo.Status.ERROR
            return
        }
        if (resp.maxChunkSize() > 0) maxChunkSize = resp.maxChunkSize()
        mediaInfo.mediaStatus = MediaFileUploadInfo.Status.UPLOAD_CONTEXT_RESUMED
        sendChunk(resp.initialOffset())
    }

    /**
     * The cancel request is sent only once the gateway has given a media id. The status becomes
     * CANCELED in both cases.
     */
    fun cancelUpload() {
        mediaInfo.mediaId?.let { mediaId ->
            gtwHandler.sendMessage(MsgEventMediaUploadCancelReq().apply { mediaId(mediaId) })
        }
        mediaInfo.mediaStatus = MediaFileUploadInfo.Status.CANCELED
    }

    /**
     * This only flags the info as terminated. No message is sent.
     */
    fun close() {
        mediaInfo.isTerminated = true
    }

    /**
     * Nothing is sent without a media id, or when offset is at or beyond the end (size <= 0). The
     * file is reopened for each chunk and exactly size bytes are read at offset. Progress is the
     * share sent before this chunk, so offset 65536 of 100000 gives 65. The product is computed as
     * a Long because offset*100 would overflow Int past 21474836.
     */
    private fun sendChunk(offset: Int) {
        val mediaId = mediaInfo.mediaId ?: return
        val size = minOf(maxChunkSize, mediaInfo.mediaSize - offset)
        if (size <= 0) return
        val data = ByteArray(size)
        RandomAccessFile(mediaInfo.mediaFile, "r").use {
            it.seek(offset.toLong())
            it.readFully(data)
        }
        mediaInfo.mediaStatus = MediaFileUploadInfo.Status.UPLOADING
        if (mediaInfo.mediaSize > 0) mediaInfo.uploadProgress((offset.toLong() * 100 / mediaInfo.mediaSize).toInt())
        gtwHandler.sendMessage(MsgEventMediaUploadDataReq().apply {
            mediaId(mediaId)
            offset(offset)
            dataSize(size)
            data(data)
        })
    }

    /**
     * Returns the file's MD5 as 32 lowercase hex characters, read in 8 KiB blocks. The create
     * request carries this value.
     */
    private fun checksum(): String {
        val digest = MessageDigest.getInstance("MD5")
        mediaInfo.mediaFile.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read > 0) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    companion object {
        private const val DEFAULT_CHUNK_SIZE = 32 * 1024
    }
}
