/*
 * Presenter calls of the permissions list, where opening a permission's detail takes the launcher
 * that starts the app settings and delivers their result.
 */
package permissions

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import traffic.ui.BaseActivityUtils

interface PermissionActions : BaseActivityUtils {
    fun openPermissionDetail(permissionType: PermissionType, launchAppSettings: ActivityResultLauncher<Intent>)
}
