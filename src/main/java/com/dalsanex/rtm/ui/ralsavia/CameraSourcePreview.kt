/*
 * Couples the SurfaceView's lifecycle with a start request. The camera starts only once both a
 * request from start and a created surface exist, and whichever arrives last triggers
 * startIfReady. The request is consumed by a successful start, so a surface created again later
 * does not restart the camera on its own.
 */
package com.dalsanex.rtm.ui.ralsavia

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import java.io.IOException

/** Shows the camera preview and starts the camera source once its surface exists. */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    private val surfaceView = SurfaceView(context)
    private var startRequested = false
    private var surfaceAvailable = false
    private var cameraSource: CameraSource? = null
    private var overlay: GraphicOverlay? = null

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceAvailable = true
                try {
                    startIfReady()
                } catch (e: IOException) {
                    Log.e(TAG, "Could not start camera source.", e)
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Losing the surface only makes a later start request wait for the next
                // surfaceCreated; the camera is not stopped here.
                surfaceAvailable = false
            }
        })
        addView(surfaceView)
    }

    @Throws(IOException::class)
    fun start(cameraSource: CameraSource, overlay: GraphicOverlay) {
        this.overlay = overlay
        this.cameraSource = cameraSource
        startRequested = true
        startIfReady()
    }

    fun stop() {
        cameraSource?.stop()
    }

    @Throws(IOException::class)
    private fun startIfReady() {
        if (startRequested && surfaceAvailable) {
            cameraSource?.start(surfaceView.holder)
            startRequested = false
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The surface fills the whole view; right - left and bottom - top give the size because a
        // child is laid out in its parent's own coordinates.
        surfaceView.layout(0, 0, right - left, bottom - top)
    }

    companion object {
        private const val TAG = "CameraSourcePreview"
    }
}
