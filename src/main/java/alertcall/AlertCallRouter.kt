package alertcall

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalsanex.rtm.ui.security.alertcall.AlertCallView
import traffic.ui.BaseRouteView

/**
 * Leaves the alert call screen; the view must be a Fragment.
 */
class AlertCallRouter : BaseRouteView {

    fun close(view: AlertCallView?) {
        (view as Fragment?)?.findNavController()?.navigateUp()
    }
}
