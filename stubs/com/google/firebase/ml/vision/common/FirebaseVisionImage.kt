// Stand-in for Firebase ML Vision's barcode API (com.google.firebase.ml.vision), which the registry
// here does not serve. Only the members the ticket scan calls; the detector decodes the NV21 frames
// it is given with ZXing, limited to the formats of the options it was built with.
package com.google.firebase.ml.vision.common

import java.nio.ByteBuffer

class FirebaseVisionImageMetadata private constructor(val format: Int, val width: Int, val height: Int, val rotation: Int) {
    class Builder {
        private var format = 0
        private var width = 0
        private var height = 0
        private var rotation = 0
        fun setFormat(format: Int) = apply { this.format = format }
        fun setWidth(width: Int) = apply { this.width = width }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setRotation(rotation: Int) = apply { this.rotation = rotation }
        fun build() = FirebaseVisionImageMetadata(format, width, height, rotation)
    }
}

class FirebaseVisionImage private constructor(val data: ByteArray, val metadata: FirebaseVisionImageMetadata) {
    companion object {
        @JvmStatic
        fun fromByteBuffer(byteBuffer: ByteBuffer, metadata: FirebaseVisionImageMetadata): FirebaseVisionImage {
            val bytes = ByteArray(byteBuffer.remaining())
            byteBuffer.duplicate().get(bytes)
            return FirebaseVisionImage(bytes, metadata)
        }
    }
}
