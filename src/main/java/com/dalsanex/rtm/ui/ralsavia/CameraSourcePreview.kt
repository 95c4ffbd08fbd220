package com.dalsanex.rtm.ui.ralsavia

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup

/**
 * Shows the camera frames: start() hands the camera source this view's surface as soon as it
 * exists, stop() stops the source.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    private val surfaceView = SurfaceView(context)
    private var cameraSource: CameraSource? = null
    private var overlay: GraphicOverlay? = null
    private var surfaceAvailable = false
    private var startRequested = false

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceAvailable = true
                startIfReady()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceAvailable = false
            }
        })
        addView(surfaceView)
    }

    fun start(cameraSource: CameraSource, overlay: GraphicOverlay) {
        this.cameraSource = cameraSource
        this.overlay = overlay
        startRequested = true
        startIfReady()
    }

    fun stop() {
        cameraSource?.stop()
    }

    private fun startIfReady() {
        if (startRequested && surfaceAvailable) {
            cameraSource?.start(surfaceView.holder)
            startRequested = false
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        surfaceView.layout(0, 0, right - left, bottom - top)
    }
}
