/*
 * Sorts a runtime permission into one of four PermissionResult values and passes it to completion
 * synchronously. Checks run in order: granted; denied with a rationale to show; denied for the
 * first time according to PermissionPreferences; otherwise disabled. The first-request branch also
 * clears the stored flag, so each permission yields PermissionAsk at most once.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

object PermissionChecker {


    private fun isPermissionDenied(context: Context, permission: String): Boolean {
        val permissionState = androidx.core.content.ContextCompat.checkSelfPermission(
            context,
            permission
        )
        return permissionState != PackageManager.PERMISSION_GRANTED
    }

    fun checkPermission(context: Context, permission: String, completion: (PermissionResult) -> Unit) {
        val result = when {
            isPermissionDenied( context, permission) -> {
                when {
                    (context as Activity).shouldShowRequestPermissionRationale(permission) -> PermissionResult.PermissionPreviouslyDenied
                    PermissionPreferences.isFirstRequest(context, permission) -> {
                        // Clearing the flag means the next denied check without a rationale falls
                        // through to PermissionDisabled.
                        PermissionPreferences.setPermissionRequested(context, permission, false)
                        PermissionResult.PermissionAsk
                    }
                    else -> PermissionResult.PermissionDisabled
                }
            }
            else -> PermissionResult.PermissionGranted
        }

        completion(result)
    }

}
