package traffic.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The base of the routers. */
abstract class BaseRouter : BaseRouteView {

    /** Closes a dialog screen, or a screen of the navigation graph. */
    fun closeDialog(view: BaseView?) {
        if (view is DialogFragment) view.dismiss() else (view as? Fragment)?.findNavController()?.popBackStack()
    }
}
