/*
 * Sends the permission screen on to its next activity. Each method casts the given view to
 * Activity, starts the target activity and then finishes the current one, so back does not return
 * to the permission screen.
 */
package app.permission2

import android.app.Activity
import android.content.Intent
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity
import traffic.ui.BaseRouter

class PermissionNavigatorImpl : BaseRouter(), PermissionCallbacks {

    override fun openMain(view: PermissionRequestView?) {
        (view as Activity?)?.let {
            val intent = Intent(it, MainActivity::class.java)
            it.startActivity(intent)
            it.finish()
        }
    }

    override fun openPermissionDetail(
        view: PermissionRequestView?,
        permissionType: PermissionType
    ) {
        (view as Activity?)?.let {
            val intent = Intent(it, PermissionDetailActivity::class.java)
            // The detail screen gets the denied permission type under this key, along with a flag
            // that is always true.
            intent.putExtra("AUTORISATION_INTENT", permissionType)
            intent.putExtra("FROM_PRIVACY_INTENT", true)
            it.startActivity(intent)
            it.finish()
        }
    }

}
