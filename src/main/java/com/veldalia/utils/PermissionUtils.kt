/*
 * Reports, for each Android runtime permission the app uses, whether it is granted, whether the
 * user was already asked, and whether it is recommended under the current configuration and alert
 * rules. The "asked" flags are read from and written to VeldaLiaSettingsProxy. Every grant check
 * goes through isPermissionsGranted, which needs all listed permissions to be granted. Version
 * gates treat permissions that do not exist on older API levels as granted. The two Play services
 * location checks run asynchronously and both feed the shared playServicesLocationEnabled flag
 * through updatePlayServicesLocationEnabled, which re-runs the health permission check only when
 * the flag actually flips.
 */
package com.veldalia.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.veldalia.health.HealthHandler
import com.veldalia.localdbmgr.dbObjects.AlertRule
import com.veldalia.securityrulemgr.SecurityRulesHandler
import com.veldalia.settings.AppConfiguration
import com.veldalia.settings.VeldaLiaSettingsProxy

object PermissionUtils {
    /**
     * Last outcome of a completed Play services location settings check. It starts as true and
     * only changes when a check callback reports a different answer, so it can be out of date
     * right after a check starts.
     */
    @JvmStatic
    var playServicesLocationEnabled: Boolean = true

    /**
     * Shared instance whose checkPermissions is re-run by updatePlayServicesLocationEnabled
     * whenever the location flag flips.
     */
    private val healthHandler: HealthHandler = HealthHandler()
    /**
     * Used only by isSendSmsPermissionRecommended; the other recommendation methods build a fresh
     * SecurityRulesHandler on each call.
     */
    private val securityRulesHandler: SecurityRulesHandler = SecurityRulesHandler()

    /**
     * Asks Play services whether a high-accuracy location request can be satisfied. The answer
     * arrives later in the completion listener, so playServicesLocationEnabled is not yet updated
     * when this returns. When showDialog is true and the settings can be fixed, the system
     * resolution dialog is launched, and its result comes back to the activity's onActivityResult
     * under requestCode.
     */
    @JvmStatic
    fun checkPlayServicesLocationEnabled(activity: Activity, showDialog: Boolean = false, requestCode: Int = 0)
    {

        // Check if user has Play services enabled for using location

        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY))
        // With setAlwaysShow(true), the resolution dialog is requested even when the user has
        // turned it down before.
        builder.setAlwaysShow(true)
        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(builder.build())

        task.addOnCompleteListener { result ->
            try {
                // Throws the task's ApiException on failure, so the success path below only runs
                // when the device settings already satisfy the request.
                result.getResult(ApiException::class.java)
                updatePlayServicesLocationEnabled(true)
            } catch (e: ApiException) {
                when (e.statusCode) {
                    // The settings can be fixed by the user through a dialog, so the flag becomes
                    // false whether or not the dialog is shown.
                    CommonStatusCodes.RESOLUTION_REQUIRED -> {
                        updatePlayServicesLocationEnabled(false)

                        if (showDialog) {
                            try {
                                (e as ResolvableApiException).startResolutionForResult(activity, requestCode)
                            } catch (msg: Error) {
                                VeldaLiaLog.e("checkPlayServicesLocationEnabled - Error while showing play services dialog")
                            } catch (msg: IntentSender.SendIntentException) {
                                VeldaLiaLog.e("checkPlayServicesLocationEnabled - Error while showing play services dialog")
                            }
                        }
                    }

                    else -> VeldaLiaLog.e("checkPlayServicesLocationEnabled - Error, exception status code is not RESOLUTION_REQUIRED")
                }
            }
        }
    }

    /**
     * Returns the set that counts as "location granted". For example, on API 30 it returns
     * [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION], and on API 28 it returns only
     * [ACCESS_FINE_LOCATION].
     */
    @JvmStatic
    fun getLocationPermissions() : Array<String> {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }.toTypedArray()

    }

    @JvmStatic
    fun isBackgroundLocationPermissionGranted(context: Context): Boolean {

        // Below Q, background location is not a separate permission, so it is reported as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isPermissionsGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            true
        }

    }

    /**
     * This and the other "Asked" getters only read the persisted flag set by the matching setter;
     * they say nothing about the actual grant state.
     */
    @JvmStatic
    fun isBatteryOptimizationPermissionAsked() : Boolean {

        return VeldaLiaSettingsProxy.isBatteryOptimizationPermissionAsked()

    }

    @JvmStatic
    fun isBluetoothPermissionAsked() : Boolean {

        return VeldaLiaSettingsProxy.isBluetoothPermissionAsked()

    }

    @JvmStatic
    fun isBluetoothPermissionGranted(context: Context): Boolean
    {

        // From S (API 31), BLUETOOTH_SCAN and BLUETOOTH_CONNECT must both be granted; earlier
        // versions have no runtime Bluetooth permission, so true is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
             @Suppress("NAME_SHADOWING")
             val permissions = arrayListOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
             isPermissionsGranted(context, *permissions.toTypedArray())
         } else {
             true
         }

    }

    @JvmStatic
    fun isBluetoothPermissionRecommended(): Boolean {

        val alertRule: AlertRule? = SecurityRulesHandler().getCurrentAlertRule()

        // A missing alert rule gives null through the safe call, so the result is false. It is
        // true only when the current rule has a beacon filter activation mode.
        return alertRule?.getBeaconFilterActivationMode() != null

    }

    @JvmStatic
    fun isCameraPermissionGranted(context: Context): Boolean {

        return isPermissionsGranted(context, Manifest.permission.CAMERA)

    }

    @JvmStatic
    fun isFineLocationPermissionGranted(context: Context) : Boolean {

        return isPermissionsGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)

    }

    @JvmStatic
    fun isLocationPermissionAsked() : Boolean {

        return VeldaLiaSettingsProxy.isLocationPermissionAsked()

    }

    /**
     * On Q and later this needs both fine and background location, so a user who granted only
     * foreground location gets false.
     */
    @JvmStatic
    fun isLocationPermissionGranted(context: Context) : Boolean {

        val permissions: Array<String> = getLocationPermissions()

        return isPermissionsGranted(context, *permissions)

    }

    @JvmStatic
    fun isLocationPermissionRecommended() : Boolean {

        return AppConfiguration.isLocationPermissionRecommended()

    }

    @JvmStatic
    fun isNotificationPermissionAsked() : Boolean {

        return VeldaLiaSettingsProxy.isNotificationPermissionAsked()

    }

    @JvmStatic
    fun isNotificationPermissionGranted(context: Context) : Boolean {

        // POST_NOTIFICATIONS exists only from TIRAMISU (API 33); older devices are treated as
        // granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isPermissionsGranted(context, Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }

    }

    @JvmStatic
    fun isNotificationPermissionRecommended() : Boolean {

        // Depends only on the API level, not on whether the permission is already granted.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)

    }

    /**
     * Returns true only if every permission is granted, and stops at the first denial. For
     * example, with [FINE granted, BACKGROUND denied] the second check sets the result to false
     * and the loop breaks. An empty list returns true.
     */
    private fun isPermissionsGranted(context: Context, vararg permissions : String) : Boolean {

        var isPermissionGranted = true

        for (permission in permissions) {

            isPermissionGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

            if (!isPermissionGranted) {

                break

            }

        }

        return isPermissionGranted

    }

    @JvmStatic
    fun isPhonePermissionAsked(): Boolean {

        return VeldaLiaSettingsProxy.isPhonePermissionAsked()

    }

    @JvmStatic
    fun isPhonePermissionGranted(context: Context): Boolean {

        return isPermissionsGranted(context, Manifest.permission.READ_PHONE_STATE)

    }

    @JvmStatic
    fun isPhonePermissionRecommended() : Boolean {

        // Needs both the configuration switch and at least one alert rule.
        return AppConfiguration.isPhonePermissionRecommended() && SecurityRulesHandler().hasAlertRules()

    }

    @JvmStatic
    fun isPlayServicesPermissionAsked() : Boolean {

        return VeldaLiaSettingsProxy.isPlayServicesLocationPermissionAsked()

    }

    @JvmStatic
    fun isRecordAudioPermissionAsked(): Boolean {

        return VeldaLiaSettingsProxy.isRecordAudioPermissionAsked()

    }

    @JvmStatic
    fun isRecordAudioPermissionGranted(context: Context): Boolean {

        return isPermissionsGranted(context, Manifest.permission.RECORD_AUDIO)

    }

    @JvmStatic
    fun isRecordAudioPermissionRecommended() : Boolean {

        return SecurityRulesHandler().hasAlertRules()

    }

    @JvmStatic
    fun isSMSPermissionAsked(): Boolean {

        return VeldaLiaSettingsProxy.isSMSPermissionAsked()

    }

    @JvmStatic
    fun isSendSmsPermissionGranted(context: Context): Boolean {

        return isPermissionsGranted(context, Manifest.permission.SEND_SMS)

    }

    @JvmStatic
    fun isSendSmsPermissionRecommended(): Boolean {
        // Recommended when backup SMS is either mandatory or enabled.
        return securityRulesHandler.backUpSMSMandatory() || securityRulesHandler.backupSMSEnabled();
    }

    /**
     * Clears only the location and record-audio flags; the other "asked" flags keep their values.
     */
    @JvmStatic
    fun resetPermissionDeniedByUser() {

        VeldaLiaSettingsProxy.setLocationPermissionAsked(false)
        VeldaLiaSettingsProxy.setRecordAudioPermissionAsked(false)

    }

    @JvmStatic
    fun setBatteryOptimizationAsked(asked: Boolean) {

        VeldaLiaSettingsProxy.setBatteryOptimizationPermissionAsked(asked)

    }

    @JvmStatic
    fun setBluetoothPermissionAsked(asked: Boolean) {

        VeldaLiaSettingsProxy.setBluetoothPermissionAsked(asked)

    }

    @JvmStatic
    fun setLocationPermissionAsked(asked: Boolean) {

        VeldaLiaSettingsProxy.setLocationPermissionAsked(asked)

    }

    @JvmStatic
    fun setNotificationPermissionAsked(asked: Boolean) {

        VeldaLiaSettingsProxy.setNotificationPermissionAsked(asked)

    }

    @JvmStatic
    fun setPhonePermissionAsked(asked: Boolean) {

        VeldaLiaSettingsProxy.setPhonePermissionAsked(asked)

    }

    @JvmStatic
    fun setPlayServicesPermissionAsked(asked: Boolean) {

        VeldaLiaSettingsProxy.setPlayServicesLocationPermissionAsked(asked)

    }

    @JvmStatic
    fun setRecordAudioPermissionAsked(asked: Boolean) {

        VeldaLiaSettingsProxy.setRecordAudioPermissionAsked(asked)

    }


    @JvmStatic
    fun setSMSPermissionAsked(asked: Boolean) {
        VeldaLiaSettingsProxy.setSMSPermissionAsked(asked)
    }

    @JvmStatic
    private fun updatePlayServicesLocationEnabled(enabled : Boolean) {

        // Acting only on a change keeps repeated identical results from re-running the health
        // permission check.
        if (playServicesLocationEnabled != enabled) {

            playServicesLocationEnabled = enabled

            healthHandler.checkPermissions()

        }

    }

    /**
     * Runs the same settings query as checkPlayServicesLocationEnabled but leaves resolution to
     * the caller through the callback. The callback gets (true, null) on success, (false,
     * exception) when the settings can be resolved, and (false, null) for other status codes. If
     * the exception is not a ResolvableApiException, only a log line is written and isEnabled is
     * not called.
     */
    fun verifyIsPlayServicesLocationEnabled(activity: Activity, isEnabled: (Boolean, ResolvableApiException?) -> Unit) {

        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY))
        builder.setAlwaysShow(true)
        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(builder.build())

        task.addOnCompleteListener { result ->
            try {
                result.getResult(ApiException::class.java)
                updatePlayServicesLocationEnabled(true)
                isEnabled(true, null)
            } catch (exception: ApiException) {

                when (exception.statusCode) {
                    CommonStatusCodes.RESOLUTION_REQUIRED -> {
                        // The flag is updated before the callback runs, so the callback already
                        // sees the new value.
                        updatePlayServicesLocationEnabled(false)
                        (exception as? ResolvableApiException)?.let {
                            isEnabled(false, it)
                        } ?: VeldaLiaLog.e("${exception.toString()} cannot be cast to ResolvableApiException", exception)
                    }

                    else -> {
                        VeldaLiaLog.e("checkPlayServicesLocationEnabled - Error, exception status code is not RESOLUTION_REQUIRED")
                        isEnabled(false, null)
                    }
                }
            }
        }
    }

}
