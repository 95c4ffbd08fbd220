/*
 * Runs a QR-only barcode detector on NV21 camera frames and hands each decoded value to a
 * CodeScanListener. process wraps a frame buffer and its metadata into a vision image and starts
 * an asynchronous detection. An AtomicBoolean drops incoming frames while a detection is pending.
 * On success the overlay is cleared and the values are dispatched; on failure the flag is cleared
 * and the error logged. stop closes the detector.
 */
package com.dalsanex.rtm.ui.ralsavia

import android.graphics.ImageFormat
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

/** Runs barcode detection on camera frames and forwards the decoded values. */
class TextRecognitionProcessor(private val codeListener: RalsaViaActivity.CodeScanListener)
{

    private val detector: FirebaseVisionBarcodeDetector
    /**
     * True while a detection task is pending; process drops every frame that arrives in that
     * state.
     */
    private val processing = AtomicBoolean(false)

    init {
        // Limiting the detector to QR codes means no other barcode format reaches the listener.
        val options = FirebaseVisionBarcodeDetectorOptions.Builder().setBarcodeFormats(FirebaseVisionBarcode.FORMAT_QR_CODE).build()
        detector = FirebaseVision.getInstance().getVisionBarcodeDetector(options)
    }

    /**
     * Runs the detector on the image; frames are skipped while a detection is in progress.
     */
    private fun detectText(image: FirebaseVisionImage,
                           frameMetadata: FrameMetadata,
                           graphicOverlay: GraphicOverlay) {
        runDetector(image)
                .addOnSuccessListener { results ->
                    processing.set(false)
                    processResults(results!!, frameMetadata, graphicOverlay)
                }
                .addOnFailureListener { e -> onDetectionFailed(e) }
        // Set after both listeners are attached; each listener clears it when the task completes.
        processing.set(true)
    }

    private fun onDetectionFailed(e: Exception) {
        processing.set(false)
        logFailure(e)
    }

    protected fun runDetector(image: FirebaseVisionImage?): Task<List<FirebaseVisionBarcode>> {
        return detector.detectInImage(image!!)
    }

    protected fun logFailure(e: Exception) {
        Log.w(TAG, "Text detection failed.$e")
    }

    protected fun processResults(results: List<FirebaseVisionBarcode>,
                                 frameMetadata: FrameMetadata,
                                 graphicOverlay: GraphicOverlay) {
        // Clears the previous frame's drawings even when this frame has no codes.
        graphicOverlay.clear()
        for (i in results.indices) {
            val text = results[i].rawValue
            // Every code in a frame is dispatched in order; dispatchResult drops values that have
            // no raw text.
            dispatchResult(text)
        }
    }

    private fun dispatchResult(s: String?) {
        if (s != null)
            codeListener.onCodeScanned(s)
    }

    fun process(data: ByteBuffer?, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay) {
        if (processing.get())
            return

        // The frame is described as NV21, using the width, height and rotation from frameMetadata.
        val image = FirebaseVisionImageMetadata
                .Builder().setFormat(ImageFormat.NV21)
                .setWidth(frameMetadata.width)
                .setHeight(frameMetadata.height)
                .setRotation(frameMetadata.rotation)
                .build()
                .let {
                    FirebaseVisionImage.fromByteBuffer(data!!, it)
                }

        detectText(image, frameMetadata, graphicOverlay)
    }

    /**
     * A failure to close is logged and not rethrown.
     */
    fun stop() {
        try {
            detector.close()
        } catch (e: IOException) {
            Log.e(TAG, "Exception thrown while trying to close Text Detector: $e")
        }
    }

    companion object {

        private const val TAG = "TextRecProc"
    }
}
