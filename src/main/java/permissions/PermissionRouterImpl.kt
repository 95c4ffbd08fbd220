/*
 * Builds the intent for the permission detail screen and starts it with a launcher the caller
 * supplies, so the result goes back to whoever registered that launcher.
 */
package permissions

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity
import traffic.ui.BaseRouter

class PermissionRouterImpl : BaseRouter(), PermissionRouter {
    override fun navigateToDetail(
        view: PermissionView?,
        permissionType: PermissionType,
        launchPermissionDetail: ActivityResultLauncher<Intent>
    ) {
        (view as Activity?)?.let {
            val intent = Intent(it, PermissionDetailActivity::class.java).apply {
                putExtra("AUTORISATION_INTENT", permissionType)
                // Always false here, so this screen is opened as a regular detail view and not as
                // a forced prompt.
                putExtra("IS_FORCED_PERMISSION_INTENT", false)
            }
            launchPermissionDetail.launch(intent)
        }
    }

}
