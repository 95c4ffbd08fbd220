/*
 * Chooses, per permission, between launching the system request through a caller-registered
 * ActivityResultLauncher and showing a dialog that leads to a settings screen. The public request
 * methods ask PermissionChecker for a PermissionResult and map each value to a launch, a dialog or
 * a log line. Dialog buttons call the private openers, which build settings intents and launch
 * them through the caller's launcher, so results come back to the caller. Dialogs use the passed
 * context.
 */
package app.common

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import app.res.ResourceIdsDelta

object PermissionRequester {

    /**
     * Asks for fine and coarse location in one launch; the caller's launcher callback receives the
     * per-permission results.
     */
    private fun requestLocationPermissions(locationPermissionRequest: ActivityResultLauncher<Array<String>>) {
        locationPermissionRequest.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    /**
     * Only the negative button calls onDismiss; the positive button opens notification settings
     * instead.
     */
    private fun showNotificationSettingsDialog(
        launchNotificationResult: ActivityResultLauncher<Intent>,
        context: Context,
        onDismiss: () -> Unit
    ) {
        // Title, message and negative label come from ResourceIdsDelta; the positive button uses
        // the platform OK string.
        AlertDialog.Builder(context)
            .setTitle(context.getString(ResourceIdsDelta.permissionDialogTitle))
            .setMessage(context.getString(ResourceIdsDelta.permissionDialogMessage))
            .setPositiveButton(
android.R.string.ok
            ) { di, i ->
                openNotificationSettings(launchNotificationResult, context, di, i)
            }.setNegativeButton(ResourceIdsDelta.permissionDialogNegative) { di, i ->
                dismissNotificationDialog(onDismiss, di, i)
            }
            .show()
    }

    private fun openNotificationSettings(
        launchNotificationResult: ActivityResultLauncher<Intent>,
        context: Context,
        di: DialogInterface?,
        i: Int
    ) {
        val intent =
            Intent()

        // API 26 and later have a per-app notification settings screen; older versions fall back
        // to the app details screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The "package:" URI selects this app's details page.
            intent.data = Uri.parse("package:" + context.packageName)
        }
        launchNotificationResult.launch(intent)
    }

    private fun dismissNotificationDialog(
        onDismiss: () -> Unit,
        di: DialogInterface?,
        i: Int
    ) {
        onDismiss.invoke()
    }

    private fun openAppSettings(
        context: Context,
        launchAppSettings: ActivityResultLauncher<Intent>,
        di: DialogInterface?,
        i: Int
    ) {
        // Opens this app's details page, where the user can change its permissions.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + context.packageName)
        )
        launchAppSettings.launch(intent)
    }

    private fun ignoreDialogClick(di: DialogInterface?, i: Int) {
        // Ignore the click event
    }

    /**
     * Plain grant check: it ignores rationale state and writes no first-request flag, unlike
     * PermissionChecker.
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun showAppSettingsDialog(
        context: Context,
        launchAppSettings: ActivityResultLauncher<Intent>
    ) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(ResourceIdsDelta.permissionDialogTitle))
            .setMessage(context.getString(ResourceIdsDelta.permissionDialogMessage))
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                openAppSettings(context, launchAppSettings, dialog, which)
            }
            .setNegativeButton(ResourceIdsDelta.permissionDialogNegative) { dialog, which ->
                ignoreDialogClick(dialog, which)
            }
            .show()
    }

    /**
     * With requestBundledPermissions set, the request launches directly and PermissionChecker is
     * skipped, so the first-request flag stays untouched. Otherwise only fine location is checked,
     * so coarse-only access counts as denied here.
     */
    fun requestLocationPermission(
        context: Context,
        locationPermissionRequest: ActivityResultLauncher<Array<String>>,
        launchAppSettings: ActivityResultLauncher<Intent>,
        requestBundledPermissions: Boolean
    ) {
        if (requestBundledPermissions) {
            requestLocationPermissions(locationPermissionRequest)
        } else {
            PermissionChecker.checkPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) {
                // Granted only logs; Ask and Disabled both launch the request; PreviouslyDenied
                // shows the settings dialog.
                when (it) {
                    PermissionResult.PermissionGranted -> {
                        Log.d(
                            "requestPermission",
                            "PermissionGranted",
                        )
                    }
                    PermissionResult.PermissionDisabled,PermissionResult.PermissionAsk -> {
                        requestLocationPermissions(locationPermissionRequest)
                    }
                    PermissionResult.PermissionPreviouslyDenied -> {
                        showAppSettingsDialog(
                            context,
                            launchAppSettings
                        )
                    }
                }
            }

        }
    }

    /**
     * Granted and PreviouslyDenied both show the settings dialog, so calling this with the camera
     * already allowed shows the dialog rather than doing nothing.
     */
    fun requestCameraPermission(
        cameraPermissionRequest: ActivityResultLauncher<String>,
        context: Context,
        launchAppSettings: ActivityResultLauncher<Intent>
    ) {
        PermissionChecker.checkPermission(context, Manifest.permission.CAMERA){
            when (it){
                PermissionResult.PermissionDisabled,PermissionResult.PermissionAsk -> cameraPermissionRequest.launch(
                    Manifest.permission.CAMERA
                )
                PermissionResult.PermissionPreviouslyDenied,PermissionResult.PermissionGranted -> {
                    showAppSettingsDialog(context,launchAppSettings)
                }
                else -> {}
            }
        }
    }

    /**
     * Already having fine location leads to the settings dialog; coarse-only or none goes through
     * requestLocationPermission.
     */
    fun handleLocationPermission(
        locationPermissionRequest: ActivityResultLauncher<Array<String>>,
        context: Context,
        launchAppSettings: ActivityResultLauncher<Intent>,
        requestBundledPermissions: Boolean
    ) {
        if (hasPermission(context,Manifest.permission.ACCESS_FINE_LOCATION)) {
            showAppSettingsDialog(context, launchAppSettings)
        } else {
            requestLocationPermission(
                context,
                locationPermissionRequest,
                launchAppSettings,
                requestBundledPermissions
            )
        }
    }

    /**
     * Uses the same result mapping as requestCameraPermission, applied to RECORD_AUDIO.
     */
    fun requestMicrophonePermission(
        microphonePermissionRequest: ActivityResultLauncher<String>,
        context: Context,
        launchAppSettings: ActivityResultLauncher<Intent>
    ) {
        PermissionChecker.checkPermission(context, Manifest.permission.RECORD_AUDIO){
            when (it){
                PermissionResult.PermissionDisabled,PermissionResult.PermissionAsk -> microphonePermissionRequest.launch(
                    Manifest.permission.RECORD_AUDIO
                )
                PermissionResult.PermissionPreviouslyDenied,PermissionResult.PermissionGranted -> {
                    showAppSettingsDialog(context,launchAppSettings)
                }
                else -> {}
            }
        }
    }

    /**
     * launchAppSettings is passed on as the notification-settings launcher, so the settings result
     * returns through it.
     */
    fun requestNotificationPermission(
        notificationPermissionRequest: ActivityResultLauncher<String>,
        context: Context,
        launchAppSettings: ActivityResultLauncher<Intent>,
        onDismiss: () -> Unit
    ) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; there, only PermissionAsk
        // launches the request, and every other result shows the notification settings dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionChecker.checkPermission(context, Manifest.permission.POST_NOTIFICATIONS){
                when (it){
                    PermissionResult.PermissionGranted -> {
                        showNotificationSettingsDialog(launchAppSettings, context, { onDismiss() })
                    }
                    PermissionResult.PermissionDisabled -> {
                        showNotificationSettingsDialog(launchAppSettings, context, { onDismiss() })
                    }
                    PermissionResult.PermissionAsk -> {
                        notificationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                    PermissionResult.PermissionPreviouslyDenied -> {
                        showNotificationSettingsDialog(launchAppSettings, context, { onDismiss() })
                    }
                }
            }
        } else {
            // Below API 33 there is no runtime permission to ask for, so the settings dialog is
            // always shown.
            showNotificationSettingsDialog(launchAppSettings, context, { onDismiss() })
        }
    }
}
