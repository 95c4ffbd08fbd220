/*
 * Checks and requests this app's exemption from battery optimizations. Android TV devices are
 * always reported as exempt, and the requests open the system dialog, whose result comes back
 * through the caller's onActivityResult.
 */
package com.veldalia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * Utility class for power services management, like battery optimization settings.
 */
object PowerServiceUtils {

    /**
     * Checks whether this app is exempt from battery optimizations.
     */
    @JvmStatic
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {

        var isIgnoring = true

        // On Android TV the result is always true, so callers never prompt for the exemption
        // there.
        if (DeviceUtils.isAndroidTv(context)) {

            isIgnoring = true

        } else {

            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

            // The query is made by this app's own package name.
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.packageName)

        }

        return isIgnoring

    }

    /**
     * Request this app to be exempt from battery optimizations
     */
    @JvmStatic
    fun requestIgnoreBatteryOptimizations(activity: Activity, requestCode: Int) {

        // The "package:" URI tells the system dialog which app to exempt; the user's choice comes
        // back to the activity's onActivityResult under requestCode.
        val requestIgnoreBatteryOptimizations = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName))

        requestIgnoreBatteryOptimizations.addCategory(Intent.CATEGORY_DEFAULT)

        activity.startActivityForResult(requestIgnoreBatteryOptimizations, requestCode)


    }

    /**
     * Same request as above, but it is launched from the fragment, so the result goes to the
     * fragment's onActivityResult instead of the activity's.
     */
    @JvmStatic
    fun requestIgnoreBatteryOptimizationsFromFragment(fragment: Fragment, requestCode: Int) {

        val activity = fragment.activity

        val requestIgnoreBatteryOptimizations = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${activity?.packageName}"))

        requestIgnoreBatteryOptimizations.addCategory(Intent.CATEGORY_DEFAULT)

        fragment.startActivityForResult(requestIgnoreBatteryOptimizations, requestCode)


    }

}
