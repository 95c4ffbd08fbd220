/*
 * Opens the first legacy camera whose facing matches the requested one and previews it on a given
 * surface. Each preview frame goes to the current frame processor with its size, rotation and
 * facing. stop releases the camera so a later start opens a fresh one, and release also stops the
 * processor.
 */
package com.dalsanex.rtm.ui.ralsavia

import android.app.Activity
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import java.io.IOException
import java.nio.ByteBuffer

/** Opens the legacy camera, previews it on a surface and hands each preview frame to the frame processor. */
@Suppress("DEPRECATION")
class CameraSource(private val activity: Activity, private val graphicOverlay: GraphicOverlay) {

    var camera: Camera? = null
        private set
    private var facing = Camera.CameraInfo.CAMERA_FACING_BACK
    private var frameProcessor: TextRecognitionProcessor? = null

    fun setFacing(facing: Int) {
        this.facing = facing
    }

    fun setFrameProcessor(processor: TextRecognitionProcessor) {
        frameProcessor?.stop()
        frameProcessor = processor
    }

    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder): CameraSource {
        // If a camera is already open, start returns at once, so repeated calls keep the same
        // camera.
        if (camera != null) return this
        val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull { id ->
            Camera.CameraInfo().also { Camera.getCameraInfo(id, it) }.facing == facing
        } ?: throw IOException("Could not find requested camera.")
        val camera = Camera.open(cameraId) ?: throw IOException("Could not open camera.")
        // Size and rotation are computed once here and captured by the callback, so every frame
        // reports the values from the moment start ran.
        val size = camera.parameters.previewSize
        val rotation = frameRotation(cameraId)
        camera.setPreviewDisplay(surfaceHolder)
        // frameProcessor is read on every frame, so a processor set later through
        // setFrameProcessor receives the following frames.
        camera.setPreviewCallback { data, _ ->
            frameProcessor?.process(ByteBuffer.wrap(data), FrameMetadata(size.width, size.height, rotation, facing), graphicOverlay)
        }
        camera.startPreview()
        this.camera = camera
        return this
    }

    fun stop() {
        camera?.apply {
            stopPreview()
            setPreviewCallback(null)
            release()
        }
        camera = null
    }

    fun release() {
        stop()
        frameProcessor?.stop()
    }

    /** The frame's rotation as a quarter-turn count (the vision metadata's ROTATION_0..ROTATION_270). */
    private fun frameRotation(cameraId: Int): Int {
        val info = Camera.CameraInfo().also { Camera.getCameraInfo(cameraId, it) }
        val degrees = when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // Front cameras add the display rotation and back cameras subtract it. For example, a back
        // camera at 90° on a display at 270° gives (90 - 270 + 360) % 360 = 180, which is two
        // quarter turns.
        val angle = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) (info.orientation + degrees) % 360
        else (info.orientation - degrees + 360) % 360
        return angle / 90
    }
}
