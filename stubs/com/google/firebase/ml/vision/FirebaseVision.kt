// Stand-in for Firebase ML Vision's barcode API (com.google.firebase.ml.vision), which the registry
// here does not serve. Only the members the ticket scan calls; the detector decodes the NV21 frames
// it is given with ZXing, limited to the formats of the options it was built with.
package com.google.firebase.ml.vision

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions

class FirebaseVision private constructor() {
    companion object {
        private val instance = FirebaseVision()
        @JvmStatic
        fun getInstance() = instance
    }

    val visionBarcodeDetector: FirebaseVisionBarcodeDetector
        get() = getVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions.Builder().build())

    fun getVisionBarcodeDetector(options: FirebaseVisionBarcodeDetectorOptions) = FirebaseVisionBarcodeDetector(options)
}
