package app.status

import android.content.Context
import android.content.pm.PackageManager

object PermissionChecker {
    /**
     * Checks whether the given permission has been granted.
     *
     * @param context The context used for the check.
     * @param permission The permission to check.
     * @return `true` if the permission is granted, otherwise `false`.
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // Only PERMISSION_GRANTED counts as granted; every other result, including denial, returns
        // false.
        return androidx.core.content.ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }
}
