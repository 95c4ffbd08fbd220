/*
 * Keeps a per-permission "first request" flag in its own SharedPreferences file, keyed by the
 * permission string, and reports whether a PermissionType is currently allowed. isFirstRequest
 * returns true until setPermissionRequested writes false for that key. isPermissionGranted checks
 * system permission state for location, microphone and camera, the app-level notification switch
 * for notifications, and AppPreferences for cookie consent; any other type counts as not granted.
 */
package app.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import com.dalsanex.rtm.domain_android.model.permission.PermissionType

object PermissionPreferences {

    /**
     * This file name differs from the one AppPreferences uses, so the two stores never share keys.
     */
    private const val prefsName="PermissionPreference"

    fun setPermissionRequested(context: Context, permission: String, value: Boolean) {
        val preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        preferences.edit().putBoolean(permission, value).apply()
    }

    fun isFirstRequest(context: Context, permission: String): Boolean {
        val preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // Unset keys default to true, so a permission that has never been recorded counts as a
        // first request.
        return preferences.getBoolean(permission, true)
    }

    fun isPermissionGranted(context: Context, permission: PermissionType): Boolean {
        return when (permission) {
            PermissionType.LOCATION -> {
                val fineLocationPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                val coarseLocationPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

                // Either location grant is enough; for example, coarse-only access still returns
                // true.
                fineLocationPermissionGranted || coarseLocationPermissionGranted
            }
            PermissionType.NOTIFICATION -> {
                // Reads whether notifications are enabled for the app, not the POST_NOTIFICATIONS
                // runtime grant.
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
            PermissionType.MIC -> {
                val micPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                micPermissionGranted
            }
            PermissionType.CAMERA -> {
                val camPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                camPermissionGranted
            }
            PermissionType.COOKIES -> {
                // Cookie consent comes from AppPreferences and reads as true until it is set.
                return AppPreferences.getCookiesConsent(context)
            }
            else -> false
        }
    }
}
