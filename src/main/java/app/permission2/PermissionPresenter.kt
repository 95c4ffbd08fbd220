/*
 * Turns permission results into navigation through the router passed in. A denial opens the detail
 * screen for that permission type, and a grant opens the main screen.
 */
package app.permission2

import android.os.Bundle
import com.dalsanex.rtm.domain_android.model.permission.PermissionType
import traffic.ui.InterstitialPresenter

class PermissionPresenter(view: PermissionRequestView, private val router: PermissionCallbacks) :
    InterstitialPresenter<PermissionRequestView>(view, router), PermissionView {

    override val callback: PermissionCallbacks
        get() = router

    override fun onPermissionDenied(permissionType: PermissionType) {
        callback.openPermissionDetail(view, permissionType)
    }

    override fun onPermissionGranted() {
        callback.openMain(view)
    }

    override fun onRestoreState(bundle: Bundle?) {
        // Uses PermissionView's implementation rather than InterstitialPresenter's.
        super<PermissionView>.onRestoreState(bundle)
    }

}
