package com.veldalia.sosmgr

import com.veldalia.gtwinterface.attrs.AttrPlanBegin
import com.veldalia.gtwinterface.attrs.AttrSOSFrame
import com.veldalia.utils.VeldaLiaLog
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.util.TreeMap

/**
 * The recording of an alert: its SOS frames, kept in memory by global id and appended to a file
 * (each as a 4-byte length and the frame in its alert-file layout), so that an alert can be read
 * again from its file.
 */
class SOSAlertBinFile {

    private var file: RandomAccessFile? = null
    private val frames = TreeMap<Int, AttrSOSFrame>()
    /** The RMS of each audio frame, with its global id, in arrival order. */
    private val audioRMSList = ArrayList<Pair<Short, Int>>()

    @Synchronized
    fun openFileWriteMode(file: File): Boolean = open(file.path, "rw")

    @Synchronized
    fun openFileReadMode(filePath: String): Boolean = open(filePath, "r")

    private fun open(filePath: String, mode: String): Boolean {
        close()
        return try {
            val opened = RandomAccessFile(filePath, mode)
            file = opened
            readFrames(opened)
            true
        } catch (e: IOException) {
            VeldaLiaLog.e("SOSAlertBinFile.open - cannot open $filePath", e)
            false
        }
    }

    private fun readFrames(opened: RandomAccessFile) {
        frames.clear()
        audioRMSList.clear()
        try {
            while (opened.filePointer < opened.length()) {
                val bytes = ByteArray(opened.readInt())
                opened.readFully(bytes)
                val frame = AttrSOSFrame()
                frame.readDataFromAlertBinFile(ByteBuffer.wrap(bytes))
                frames[frame.sosFrameGlobalId] = frame
                if (frame.isAudioFrame() || frame.isMuxedAudioFrame()) insertAudioShortValue(frame)
            }
        } catch (e: EOFException) {
            VeldaLiaLog.w("SOSAlertBinFile.readFrames - truncated file")
        }
    }

    @Synchronized
    fun close() {
        try {
            file?.close()
        } catch (e: IOException) {
            VeldaLiaLog.e("SOSAlertBinFile.close - Error on closing the file : ", e)
        }
        file = null
    }

    /** Keeps the frame and appends it to the file; a frame already held is not written again. */
    @Synchronized
    fun insertSOSFrame(frame: AttrSOSFrame) {
        if (frames.containsKey(frame.sosFrameGlobalId)) return
        frames[frame.sosFrameGlobalId] = frame
        val opened = file ?: return
        val buffer = ByteBuffer.allocate(frame.length() + FILE_HEADER_EXTRA)
        frame.writeDataToAlertBinFile(buffer)
        try {
            opened.seek(opened.length())
            opened.writeInt(buffer.position())
            opened.write(buffer.array(), 0, buffer.position())
        } catch (e: IOException) {
            VeldaLiaLog.e("SOSAlertBinFile.insertSOSFrame - write error", e)
        }
    }

    @Synchronized
    fun insertAudioShortValue(frame: AttrSOSFrame) {
        audioRMSList.add(Pair(frame.sosFrameAudioFrame?.rmsValue ?: 0, frame.sosFrameGlobalId))
    }

    @Synchronized fun getAudioRMSList(): List<Pair<Short, Int>> = ArrayList(audioRMSList)
    @Synchronized fun getMaxRMS(): Short = audioRMSList.maxOfOrNull { it.first } ?: Short.MIN_VALUE
    @Synchronized fun getMinRMS(): Short = audioRMSList.minOfOrNull { it.first } ?: Short.MAX_VALUE
    @Synchronized fun getOriginalSampleCount(): Int = audioRMSList.size
    @Synchronized fun getSOSFrame(globalId: Int): AttrSOSFrame? = frames[globalId]
    @Synchronized fun hasFrame(globalId: Int): Boolean = frames.containsKey(globalId)
    @Synchronized fun getLatestSOSFrameId(): Int = if (frames.isEmpty()) -1 else frames.lastKey()
    @Synchronized fun getLatestSOSFrame(): AttrSOSFrame? = frames.lastEntry()?.value
    @Synchronized fun getFirstSOSFrame(): AttrSOSFrame? = frames.firstEntry()?.value
    /** The first frame from the given global id on. */
    @Synchronized fun getNextSOSFrame(globalId: Int): AttrSOSFrame? = frames.ceilingEntry(globalId)?.value
    @Synchronized fun hasAudioFrame(): Boolean = frames.values.any { it.isAudioFrame() || it.isMuxedAudioFrame() }
    @Synchronized fun getMarkerList(): List<AttrSOSFrame> = frames.values.filter { it.isMarker() }
    @Synchronized fun getPlanBegin(): AttrPlanBegin = frames.values.firstNotNullOfOrNull { it.sosFramePlanBegin } ?: AttrPlanBegin()
    @Synchronized fun getFirstSOSLocationFrame(): AttrSOSFrame? = frames.values.firstOrNull { it.isLocation() }
    @Synchronized fun getLastSOSLocationFrame(): AttrSOSFrame? = frames.values.lastOrNull { it.isLocation() }
    @Synchronized fun getFirstSOSBeaconFrame(): AttrSOSFrame? = frames.values.firstOrNull { it.isIndoorLocation() }
    @Synchronized fun getLastSOSBeaconFrame(): AttrSOSFrame? = frames.values.lastOrNull { it.isIndoorLocation() }

    companion object {
        /** The alert-file layout has an ack byte more than the message layout, and no alert id. */
        private const val FILE_HEADER_EXTRA = 1
    }
}
