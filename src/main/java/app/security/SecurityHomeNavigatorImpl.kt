package app.security

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.res.ViewIds2
import com.dalsanex.rtm.ui.security.home.HomeSecurityView

/**
 * Each route needs the view to be a Fragment. A null view does nothing, and any other type throws
 * ClassCastException. findNavController throws IllegalStateException when the fragment has no
 * NavController.
 */
class SecurityHomeNavigatorImpl : HomeSecurityRouter {

    /**
     * Navigates by the ALERTS_ACTION id with no arguments.
     */
    override fun openAlerts(view: HomeSecurityView?) {
        (view as Fragment?)?.let {
            it.findNavController()?.let { navController ->
                navController.navigate(ViewIds2.ALERTS_ACTION, null)
            }

        }
    }

    /**
     * Uses the same action as openScan but sets isMessage to false. openScan keeps the argument's
     * default.
     */
    override fun openSettings(view: HomeSecurityView?) {
        (view as Fragment?)?.let {
            it.findNavController()?.let { navController ->
                navController.navigate(
                    HomeSecurityFragmentDirections
                        .toAlertFragment()
                        .setIsMessage(false)
                )
            }
        }
    }

    override fun openScan(view: HomeSecurityView?) {
        (view as Fragment?)?.let {
            it.findNavController()?.let { navController ->
                navController.navigate(
                    HomeSecurityFragmentDirections.toAlertFragment()
                )
            }
        }
    }

    /**
     * Uses actionToAlertFragment, a different action from the one used by openSettings and
     * openScan.
     */
    override fun openDetails(view: HomeSecurityView?) {
        (view as Fragment?)?.let {
            it.findNavController()?.let { navController ->
                navController.navigate(
                    HomeSecurityFragmentDirections.actionToAlertFragment()
                )
            }
        }
    }

    companion object
}
