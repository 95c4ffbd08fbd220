/*
 * Scans QR codes with the back camera and routes each code: a URI with a station query parameter
 * opens that station's lines inside the app, and any other value is offered to browsable
 * activities. onCreate starts the camera only if the CAMERA permission is held, otherwise it opens
 * a permission screen. A later resume checks the permission again. The camera source is created
 * once and reused, the preview stops in onPause, and the source is released in onDestroy.
 */
package com.dalsanex.rtm.ui.ralsavia

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import traffic.ui.ConfirmDialogBase
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity
import app.ui.binding.CameraBinding
import app.ralsavia.RalsaViaContract
import app.ralsavia.RalsaViaView
import app.res.ResourceIdsDelta
import statusbar.EdgeToEdge
import java.io.IOException
import javax.inject.Inject

class RalsaViaActivity : ConfirmDialogBase(), RalsaViaView {

    @Inject lateinit var presenter: RalsaViaContract

    private val logTag = MainActivity::class.java.simpleName.trim()
    private var cameraSource: CameraSource? = null
    private lateinit var binding: CameraBinding
    /**
     * Lets onResume skip the resume that follows onCreate, because onCreate has already started
     * the camera or asked for permission.
     */
    private var firstResume = true
    /**
     * Makes the listener act on only the first scanned code; it is set before any navigation, and
     * nothing in this class resets it to false.
     */
    var codeHandled = false

    private val codeListener = object : CodeScanListener {
        override fun onCodeScanned(code: String) {
            if (!codeHandled) {
                codeHandled = true
                val uri = Uri.parse(code)
                val stationId = uri.getQueryParameter(STATION_MID_KEY)

                if (stationId != null) {
                    // Left-pads the station id with zeros to 8 characters
                    var formatedId = "00000000"
                    // The tail of the zero string is replaced by the id: "123" replaces indices
                    // 5..7, giving "00000123"; a ten-character id clamps the start to 0, replaces
                    // all eight zeros and comes through unchanged.
                    formatedId = formatedId.replaceRange((formatedId.length - stationId.length).coerceAtLeast(0)..(formatedId.length - 1), stationId)
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("rtm://schedule/station/id/$formatedId/lines")))
                    // Finishing removes the scanner from the back stack, so going back from the
                    // station screen skips it.
                    finish()
                } else {
                    // A code without a station parameter becomes a plain VIEW intent; the
                    // browsable category and the cleared component and selector leave resolution
                    // to link-handling activities.
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // The activity stays open, but since codeHandled is already true, later
                        // scans are ignored.
                        Log.e(logTag, "No activity can open the scanned code.", e)
                    }
                }
            }
        }
    }

    //region Permission managing

    private fun requestCameraPermission() {
        // The permission is requested on a separate screen; when this activity resumes, onResume
        // checks the permission again.
        val intent = Intent(this, PermissionDetailActivity::class.java)
        intent.putExtra("AUTORISATION_INTENT", PermissionType.CAMERA)
        intent.putExtra("IS_FORCED_PERMISSION_INTENT", true)
        startActivity(intent)
    }

    /**
     * Called from onCreate, onResume and onRequestPermissionsResult; each call reuses any existing
     * camera source, installs a new frame processor and restarts the preview.
     */
    private fun startCamera() {
        createCameraSource()
        startCameraPreview()
        // The flash control is shown and toggles the torch only if the device reports a flash;
        // otherwise it is hidden and clicks go to a no-op.
        if (this.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.statusText.visibility = View.VISIBLE
            binding.divider.setOnClickListener { toggleFlash() }
        } else {
            binding.statusText.visibility = View.GONE
            binding.divider.setOnClickListener { onFlashUnavailable(it) }
        }
    }

    /**
     * Reads the camera parameters, flips the mode and writes them back; any mode other than torch,
     * including none, turns the torch on.
     */
    private fun toggleFlash(view: View? = null) {
        val params = cameraSource?.camera?.parameters

        if (params?.flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
            params?.flashMode = Camera.Parameters.FLASH_MODE_OFF
        } else {
            params?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
        }
        cameraSource?.camera?.parameters = params
    }

    // Without a flash, clicks are ignored
    private fun onFlashUnavailable(view: View) {

    }

    /**
     * After an IOException the source is released and nulled, so the next startCamera builds a
     * fresh one.
     */
    private fun startCameraPreview() {
        val cameraSource = this.cameraSource ?: return
        try {
            binding.preview.start(cameraSource, binding.overlay)
        } catch (e: IOException) {
            Log.e(logTag, "Unable to start camera source.", e)
            cameraSource.release()
            this.cameraSource = null
        }
    }

    private fun createCameraSource() {
        if (cameraSource == null)
            cameraSource = CameraSource(this, binding.overlay).apply { setFacing(Camera.CameraInfo.CAMERA_FACING_BACK) }

        cameraSource?.setFrameProcessor(TextRecognitionProcessor(codeListener))
    }
    //endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        makeStatusBarTransparent()
        super.onCreate(savedInstanceState)

        presenter.onRestoreState(savedInstanceState)

        binding = CameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            requestCameraPermission()
        else
            startCamera()

    }

    override fun onDestroy() {
        super.onDestroy()
        cameraSource?.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the preview stops here; the camera source stays for reuse by onResume.
        binding.preview.stop()
    }

    /**
     * Checks the permission directly instead of reading grantResults; if it is still denied, a
     * non-cancelable dialog points to the app settings.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            showPermissionDialog()
        else
            startCamera()

    }

    override fun onResume() {
        super.onResume()

        // Later resumes, such as coming back from the permission screen or settings, start the
        // camera only if the permission is now granted.
        if (!firstResume) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                startCamera()
        } else firstResume = false

    }

    interface CodeScanListener {
        fun onCodeScanned(code: String)
    }


    //region Transparent status bar

    private fun makeStatusBarTransparent() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // This assignment replaces the one above: it keeps the fullscreen layout and adds
        // light-status-bar mode for dark icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        EdgeToEdge.enable(this)
        EdgeToEdge.setStatusBarColor(this, resources.getColor(android.R.color.transparent))
    }

    /**
     * The dialog's only button opens this app's settings page, where the camera permission can be
     * granted.
     */
    private fun showPermissionDialog() {
        AlertDialog.Builder(this)
                .setTitle(this.getString(ResourceIdsDelta.cameraPermissionTitle))
                .setMessage(this.getString(ResourceIdsDelta.cameraPermissionMessage))
                .setPositiveButton(android.R.string.ok) { dialog, which -> openAppSettings(dialog, which) }
                .setCancelable(false)
                .show()
    }

    private fun openAppSettings(dialog: DialogInterface, which: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", this.packageName, null)
        startActivity(intent)
    }
    //endregion

    companion object {

        private const val STATION_MID_KEY = "station"
    }
}
