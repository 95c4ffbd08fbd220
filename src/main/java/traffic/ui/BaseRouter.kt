package traffic.ui

import androidx.fragment.app.DialogFragment

/** The base of the routers. */
abstract class BaseRouter : BaseRouteView {

    /** Closes a dialog screen. */
    fun closeDialog(view: BaseView?) {
        (view as? DialogFragment)?.dismiss()
    }
}
