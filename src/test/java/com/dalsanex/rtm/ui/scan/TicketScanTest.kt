/*
 * Opens the ticket scan screen from the drawer with the camera permission and a back camera
 * registered, fires the preview surface's creation callbacks, then feeds the camera one preview
 * frame holding a QR code built by frame. The test expects the scan to start a link, and
 * MainActivity built from that link to show line "21". frame lays out an NV21 buffer: a luma
 * plane, then a neutral chroma plane.
 */
package com.dalsanex.rtm.ui.scan

import android.Manifest
import android.hardware.Camera
import android.view.SurfaceView
import app.res.ViewIds2
import app.ui.MenuItem
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.ralsavia.CameraSource
import com.dalsanex.rtm.ui.ralsavia.CameraSourcePreview
import com.dalsanex.rtm.ui.ralsavia.RalsaViaActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** The drawer's ticket scan reads a stop's QR code from the camera's frames and opens that station's lines. */
@RunWith(RobolectricTestRunner::class)
class TicketScanTest {
    @get:Rule val app = StartedApp()

    @Test
    @Suppress("DEPRECATION")
    fun aStopsCodeOpensItsStation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val scan = app.fromDrawer(MenuItem.SixthSectionFirstItem, RalsaViaActivity::class.java)
        val surface = scan.requireViewById<CameraSourcePreview>(ViewIds2.cameraPreview).getChildAt(0) as SurfaceView
        // Calling each registered callback's surfaceCreated plays the part of the surface
        // appearing, so the preview can go on as on a device.
        shadowOf(surface).fakeSurfaceHolder.let { holder -> holder.callbacks.forEach { it.surfaceCreated(holder) } }

        // Reads the activity's field by name, so renaming cameraSource breaks this line.
        val source = RalsaViaActivity::class.java.getDeclaredField("cameraSource").apply { isAccessible = true }.get(scan) as CameraSource
        // The frame is sized to the camera's preview size, as a real preview callback's buffer
        // would be.
        val size = source.camera!!.parameters.previewSize
        shadowOf(source.camera).invokePreviewCallback(frame("https://www.transit.example/arret?station=3", size.width, size.height))
        app.idle()
        val link = shadowOf(scan).nextStartedActivity
        // The code's station=3 comes back as the id 00000003, padded to eight digits.
        assertEquals("rtm://schedule/station/id/00000003/lines", link?.dataString)
        // the link lists the lines of the stop that the code names, Gare Centrale's
        app.awaitText(Robolectric.buildActivity(MainActivity::class.java, link).setup().get(), "21")
    }

    /** An NV21 camera frame showing [text] as a QR code. */
    private fun frame(text: String, width: Int, height: Int): ByteArray {
        // Encoding at the frame's full size lets each luma byte read one pixel of the code.
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
        // For 640x480: 307200 luma bytes, 0 where the code is dark and -1 (0xFF) elsewhere, then
        // 153600 chroma bytes of -128 (0x80, no colour), 460800 in all; index i is pixel x = i %
        // width, y = i / width.
        return ByteArray(width * height * 3 / 2) { i ->
            if (i < width * height && code[i % width, i / width]) 0 else if (i < width * height) -1 else -128
        }
    }
}
