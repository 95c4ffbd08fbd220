/*
 * Downloads one media attachment from the gateway in chunks, resuming from the length of any
 * partial file already on disk. create sends a media request at that offset; onMsgEventMediaResp
 * records the total size and starts the timer; each onMsgEventMediaInd appends a chunk only when
 * its offset matches the next expected offset, acknowledges it and updates progress. On timeout,
 * the request is resent from the current offset a limited number of times before the manager
 * destroys the context. State changes are pushed to registered handlers as copies of the media
 * info, and close releases the stream, timer and handlers.
 */
package com.veldalia.mediamgr;

import com.veldalia.base.ManagerBase;
import com.veldalia.gtwinterface.GatewayClientHandler;
import com.veldalia.gtwinterface.messages.event.MsgEventMediaConf2;
import com.veldalia.gtwinterface.messages.event.MsgEventMediaInd2;
import com.veldalia.gtwinterface.messages.event.MsgEventMediaReq2;
import com.veldalia.gtwinterface.messages.event.MsgEventMediaResp2;
import com.veldalia.utils.LightweightTimer;
import com.veldalia.utils.VeldaLiaLog;
import com.veldalia.utils.extensions.FileExtensionKt;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public class MediaDownloadContext extends ManagerBase {
    /**
     * Delay given to every LightweightTimer; a fresh countdown starts after a successful response
     * and after each non-final chunk.
     */
    private static final int DOWNLOAD_TO = 15000;

    private long mEventId = 0;
    private MediaFileInfo mMediaInfo = null;
    private GatewayClientHandler mGtwHandler = null;
    private File mMediaFile = null;
    private DataOutputStream mMediaFileOStream = null;
    /**
     * Byte offset of the next expected chunk; it starts at the existing file length and grows by
     * each written chunk.
     */
    private long mNextDataOffset = 0;
    private LightweightTimer mDownloadTimer = null;
    /**
     * Number of timeouts handled so far, compared against the retry limit in onDownloadTimeout.
     */
    private int mTryDownloadNumber = 0;
    private long mMediaAttachmentId = 0;
    /**
     * Stays zero unless create receives a nonzero type, which selects the db-object form of the
     * media info.
     */
    private byte mDBObjectType = 0;
    private int mDBObjectId = 0;

    /**
     * Runs from the timer callback and reports DOWNLOAD_TIMEOUT to handlers first. The counter is
     * checked before it is incremented, so timeouts with counts 0, 1 and 2 resend the request, and
     * the fourth timeout (count 3) gives up.
     */
    private void onDownloadTimeout() {
        VeldaLiaLog.e("MediaDownloadContext.onDownloadTimeout - download Timeout : download stopped, and context destroyed");

        mMediaInfo.setMediaStatus(MediaStatus.DOWNLOAD_TIMEOUT);
        mMediaInfo.setTerminated(true);
        notify(MediaHandler.MediaEvent.DOWNLOAD_INFO, new MediaFileInfo(mMediaInfo), 0, 0);
        isTerminated();

        // Retry the download request up to 3 times before giving up
        if (mTryDownloadNumber < 3) {
            // Replaces the previous timer; its callback stops the firing timer before handling the
            // timeout again.
            mDownloadTimer = new LightweightTimer(DOWNLOAD_TO, () -> {
                if (mDownloadTimer != null)
                    mDownloadTimer.stop();
                onDownloadTimeout();
            });

            MsgEventMediaReq2 msg = new MsgEventMediaReq2();
            msg.eventId(mEventId);
            msg.mediaId(mMediaAttachmentId);
            // Resumes from the bytes already written, so no received data is requested twice.
            msg.offset((int)mNextDataOffset);
            msg.dbObjectType(mDBObjectType);
            msg.dbObjectId(mDBObjectId);
            mGtwHandler.sendMessage(msg);

            mMediaInfo.setDownloadProgress(0);
            mMediaInfo.setOffset((int)mNextDataOffset);
            mMediaInfo.setMediaStatus(MediaStatus.DOWNLOADING);

            // Started only after the request is sent and the info is reset to DOWNLOADING.
            mDownloadTimer.start();
        } else {
            mMediaInfo.setMediaStatus(MediaStatus.DOWNLOAD_TIMEOUT);
            mDownloadTimer.stop();
            // Hands the context back to the manager, which owns its removal.
            MediaManager.get().destroyDownloadContext(this);
        }

        // Incremented on both branches, so the count reflects every timeout seen.
        mTryDownloadNumber++;
    }

    /**
     * Closing the stream flushes any buffered bytes. Clearing the handler list stops further
     * notifications from reaching listeners.
     */
    public void close() {
        mGtwHandler = null;

        if (mMediaFileOStream != null) {
            try {
                mMediaFileOStream.close();
            } catch (IOException exc) {
                VeldaLiaLog.e("MediaDownloadContext.close - Error on closing the file output stream object : ", exc);
            }
            mMediaFileOStream = null;
        }
        mMediaFile = null;

        if (mDownloadTimer != null) {
            mDownloadTimer.stop();
            mDownloadTimer = null;
        }

        getHandlerList().clear();
    }

    /**
     * Keys the media info by db object when the type is nonzero, otherwise by event id. The timer
     * is created here but only started once the gateway answers. Always returns true.
     */
    public boolean create(long eventId, byte dbObjectType, int dbObjectId, long attachmentId, GatewayClientHandler gtwHandler) {
        mEventId = eventId;
        mMediaAttachmentId = attachmentId;
        if (dbObjectType != 0) {
            mDBObjectType = dbObjectType;
            mDBObjectId = dbObjectId;
            mMediaInfo = new MediaFileInfo(mDBObjectType, mDBObjectId, mMediaAttachmentId);
        } else {
            mMediaInfo = new MediaFileInfo(mEventId, mMediaAttachmentId);
        }
        mGtwHandler = gtwHandler;

        mMediaFile = MediaManager.get().getMediaFile(mEventId, mDBObjectType, mDBObjectId, mMediaAttachmentId);
        // File.length() gives 0 for a missing file, so a fresh download asks for offset 0; a
        // 4096-byte partial file yields a request at offset 4096.
        mNextDataOffset = mMediaFile.length();

        if (mNextDataOffset == 0)
            VeldaLiaLog.i("MediaDownloadContext Create a download context for event " + eventId + ". File not existing");
        else {
            // The path is recorded only when partial data is already on disk.
            mMediaInfo.setMediaPath(mMediaFile.getAbsolutePath());
            VeldaLiaLog.i("MediaDownloadContext Create a download context for event " + eventId + ". File existing - size = " + mNextDataOffset + " bytes");
        }

        mDownloadTimer = new LightweightTimer(DOWNLOAD_TO, () -> {
            if (mDownloadTimer != null)
                mDownloadTimer.stop();
            onDownloadTimeout();
        });

        MsgEventMediaReq2 msg = new MsgEventMediaReq2();
        msg.eventId(eventId);
        msg.mediaId(mMediaAttachmentId);
        msg.offset((int)mNextDataOffset);
        msg.dbObjectType(dbObjectType);
        msg.dbObjectId(dbObjectId);
        mGtwHandler.sendMessage(msg);

        mMediaInfo.setDownloadProgress(0);
        mMediaInfo.setOffset((int)mNextDataOffset);
        mMediaInfo.setMediaStatus(MediaStatus.DOWNLOADING);

        return true;
    }

    public int dbObjectId() { return mDBObjectId; }
    public byte dbObjectType() { return mDBObjectType; }
    public long eventId() { return mEventId; }
    public MediaFileInfo getCurrentMediaInfo() { return mMediaInfo; }
    public boolean isTerminated() { return mMediaInfo.isTerminated(); }
    public long mediaAttachmentId() { return mMediaAttachmentId; }

    /**
     * Builds the confirmation by echoing the exchange, download-context and message ids, and stops
     * the timer while the chunk is processed.
     */
    public void onMsgEventMediaInd(MsgEventMediaInd2 msg) {
        MsgEventMediaConf2 mediaConf = new MsgEventMediaConf2(msg.getExchangeId());
        mediaConf.setExchangeId(msg.getExchangeId());
        mediaConf.downloadCtxId(msg.downloadCtxId());
        mediaConf.lastSuccessfulMessageId(msg.downloadMsgId());
        mDownloadTimer.stop();

        VeldaLiaLog.d("MediaDownloadContext.onMsgEventMediaInd - " + msg.data().length + " bytes received");

        if (mMediaFileOStream == null) {
            // The stream is opened lazily on the first chunk and reused for the following chunks.
            mMediaFileOStream = FileExtensionKt.outputStream(mMediaFile);

            if (mMediaFileOStream == null) {
                VeldaLiaLog.e("MediaDownloadContext.onMsgEventMediaInd - Error : Unable to get an Output Stream for the file. This should never happen");
                mediaConf.ack(MsgEventMediaConf2.MEDIA_ACK_ERROR);
                mGtwHandler.sendMessage(mediaConf);
                mMediaInfo.setMediaStatus(MediaStatus.DOWNLOAD_ERROR);
                mMediaInfo.setTerminated(true);
                notify(MediaHandler.MediaEvent.DOWNLOAD_INFO, new MediaFileInfo(mMediaInfo), 0, 0);
                isTerminated();
                return;
            }
        }

        // Only a contiguous chunk is accepted: with 8192 bytes held, a chunk at offset 8192 of
        // 4096 bytes moves the offset to 12288.
        if (mNextDataOffset == msg.offset()) {
            try {
                mMediaFileOStream.write(msg.data());
                mMediaFileOStream.flush();
                mNextDataOffset += msg.data().length;

                // Reaching or passing the announced size completes the download. The timer is not
                // restarted. A size of 0 always lands here, so the percentage division below never
                // divides by zero.
                if (mNextDataOffset >= mMediaInfo.getMediaSize()) {
                    if (mNextDataOffset > mMediaInfo.getMediaSize())
                        VeldaLiaLog.e("MediaDownloadContext.onMsgEventMediaInd - Error : More data received than expected (" + mNextDataOffset + " / " + mMediaInfo.getMediaSize() + ")");
                    VeldaLiaLog.i("Download of media file for event " + mEventId + " download complete");

                    mediaConf.ack(MsgEventMediaConf2.MEDIA_ACK_TERMINATED);
                    mMediaInfo.setMediaStatus(MediaStatus.AVAILABLE);
                    mMediaInfo.setMediaPath(mMediaFile.getAbsolutePath());
                    mMediaInfo.setDownloadProgress(100);
                    mMediaInfo.setTerminated(true);
                    isTerminated();
                } else {
                    mediaConf.ack(MsgEventMediaConf2.MEDIA_ACK_SUCCESS);
                    mMediaInfo.setMediaStatus(MediaStatus.DOWNLOADING);
                    // Example: 12288 of 40960 bytes gives 12288*100/40960 = 30 percent.
                    mMediaInfo.setDownloadProgress((int) (mNextDataOffset * 100 / mMediaInfo.getMediaSize()));

                    mDownloadTimer.start();
                }
            } catch (IOException exc) {
                VeldaLiaLog.e("MediaDownloadContext.onMsgEventMediaInd - Error when writing data to file : ", exc);
                mediaConf.ack(MsgEventMediaConf2.MEDIA_ACK_ERROR);
                mMediaInfo.setMediaStatus(MediaStatus.DOWNLOAD_ERROR);
                mMediaInfo.setTerminated(true);
            }
        } else {
            // A mismatched offset sends its error ack immediately and returns without writing
            // anything.
            VeldaLiaLog.e("MediaDownloadContext.onMsgEventMediaInd - Error : Invalid offset received. The download is cancelled");
            mediaConf.ack(MsgEventMediaConf2.MEDIA_ACK_ERROR);
            mGtwHandler.sendMessage(mediaConf);
            mMediaInfo.setMediaStatus(MediaStatus.DOWNLOAD_ERROR);
            mMediaInfo.setTerminated(true);
            notify(MediaHandler.MediaEvent.DOWNLOAD_INFO, new MediaFileInfo(mMediaInfo), 0, 0);
            isTerminated();
            return;
        }

        // Single send point for the success, terminated and write-error acks; handlers then get a
        // copy of the updated info.
        mGtwHandler.sendMessage(mediaConf);
        notify(MediaHandler.MediaEvent.DOWNLOAD_INFO, new MediaFileInfo(mMediaInfo), 0, 0);
    }

    /**
     * On success, stores the total size and computes progress from bytes already on disk (4096 of
     * 16384 gives 25). It clears the terminated flag, which a timeout may have set, and starts the
     * timer.
     */
    public void onMsgEventMediaResp(MsgEventMediaResp2 msg) {
        if (msg.result() == MsgEventMediaResp2.MEDIA_RESULT_SUCCESS) {
            mMediaInfo.setMediaSize(msg.mediaSize());
            mMediaInfo.setMediaStatus(MediaStatus.DOWNLOADING);
            mMediaInfo.setDownloadProgress(msg.mediaSize() > 0 ? (int) (mNextDataOffset * 100 / msg.mediaSize()) : 0);
            mMediaInfo.setTerminated(false);

            mDownloadTimer.start();
        } else {
            // COMPLETE means the server already holds the download as finished, so the media is
            // marked available at 100 percent. Any other result is a download error.
            if (msg.result() == MsgEventMediaResp2.MEDIA_RESULT_COMPLETE) {
                VeldaLiaLog.i("MediaDownloadContext.onMsgEventMediaResp - Download already completed for event " + msg.eventId() + " (stopped from the server. Cause = " + msg.resultString() + ")");

                mMediaInfo.setMediaSize(msg.mediaSize());
                mMediaInfo.setMediaStatus(MediaStatus.AVAILABLE);
                mMediaInfo.setDownloadProgress(100);
            } else {
                VeldaLiaLog.i("MediaDownloadContext.onMsgEventMediaResp - Download failure for event " + msg.eventId() + " (stopped from the server. Cause = " + msg.resultString() + ")");
                mMediaInfo.setMediaStatus(MediaStatus.DOWNLOAD_ERROR);
            }
            mMediaInfo.setTerminated(true);
            isTerminated();
        }

        // Handlers are notified for every result, including failures.
        notify(MediaHandler.MediaEvent.DOWNLOAD_INFO, new MediaFileInfo(mMediaInfo), 0, 0);
    }
}
