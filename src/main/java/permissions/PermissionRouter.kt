/*
 * Routes from the permissions list to one permission's detail, launched through the given
 * ActivityResultLauncher; the view may be null.
 */
package permissions

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import traffic.ui.BaseRouteView

interface PermissionRouter : BaseRouteView {
    fun navigateToDetail(view: PermissionView?, permissionType: PermissionType, launchPermissionDetail: ActivityResultLauncher<Intent>)
}
