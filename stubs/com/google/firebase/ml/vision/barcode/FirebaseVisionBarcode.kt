// Stand-in for Firebase ML Vision's barcode API (com.google.firebase.ml.vision), which the registry
// here does not serve. Only the members the ticket scan calls; the detector decodes the NV21 frames
// it is given with ZXing, limited to the formats of the options it was built with.
package com.google.firebase.ml.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.Closeable

class FirebaseVisionBarcode(val rawValue: String?, val format: Int) {
    companion object {
        const val FORMAT_ALL_FORMATS = 0
        const val FORMAT_QR_CODE = 256
        private val zxingFormats = mapOf(FORMAT_QR_CODE to BarcodeFormat.QR_CODE)
        internal fun toZxing(format: Int) = zxingFormats[format]
        internal fun fromZxing(format: BarcodeFormat) = zxingFormats.entries.firstOrNull { it.value == format }?.key ?: FORMAT_ALL_FORMATS
    }
}

class FirebaseVisionBarcodeDetectorOptions private constructor(val barcodeFormats: Int) {
    class Builder {
        private var formats = FirebaseVisionBarcode.FORMAT_ALL_FORMATS
        fun setBarcodeFormats(format: Int, vararg moreFormats: Int) = apply { formats = moreFormats.fold(format) { all, f -> all or f } }
        fun build() = FirebaseVisionBarcodeDetectorOptions(formats)
    }
}

class FirebaseVisionBarcodeDetector internal constructor(val options: FirebaseVisionBarcodeDetectorOptions) : Closeable {
    private val reader = MultiFormatReader().apply {
        val formats = (0 until 31).map { 1 shl it }.filter { options.barcodeFormats and it != 0 }.mapNotNull { FirebaseVisionBarcode.toZxing(it) }
        setHints(if (formats.isEmpty()) null else mapOf(DecodeHintType.POSSIBLE_FORMATS to formats))
    }

    /** Decodes the luminance (Y) plane of an NV21 frame. */
    fun detectInImage(image: FirebaseVisionImage): Task<List<FirebaseVisionBarcode>> {
        val meta = image.metadata
        val source = PlanarYUVLuminanceSource(image.data, meta.width, meta.height, 0, 0, meta.width, meta.height, false)
        return try {
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            Tasks.forResult(listOf(FirebaseVisionBarcode(result.text, FirebaseVisionBarcode.fromZxing(result.barcodeFormat))))
        } catch (e: NotFoundException) {
            Tasks.forResult(emptyList())
        } finally {
            reader.reset()
        }
    }

    override fun close() {}
}
