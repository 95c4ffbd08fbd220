package app.permission

import android.app.Activity
import android.content.Intent
import com.dalsanex.rtm.ui.main.MainActivity

/**
 * Once the permission asked on first run is handled, the app goes on to the main screen.
 */
class PermissionDetailRouter : PermissionDetailNavigation {
    override fun navigateToMain(view: PermissionDetailView?) {
        (view as Activity?)?.let {
            it.startActivity(Intent(it, MainActivity::class.java))
            it.finish()
        }
    }
}
