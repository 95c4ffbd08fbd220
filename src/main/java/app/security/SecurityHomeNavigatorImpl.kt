package app.security

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.security2.InformationSecurityDirections
import com.dalsanex.rtm.ui.security.home.HomeSecurityView

/**
 * Each route needs the view to be a Fragment. A null view does nothing, and any other type throws
 * ClassCastException. findNavController throws IllegalStateException when the fragment has no
 * NavController.
 */
class SecurityHomeNavigatorImpl : HomeSecurityRouter {

    /**
     * Opens the profile, as the dialog asking to complete it does.
     */
    override fun openProfile(view: HomeSecurityView?) {
        (view as Fragment?)?.let {
            it.findNavController()?.let { navController ->
                navController.navigate(InformationSecurityDirections.toSecurityDetail())
            }

        }
    }

    /**
     * Uses the same action as openMessageAlert but sets isMessage to false. openMessageAlert keeps
     * the argument's default.
     */
    override fun openSpokenAlert(view: HomeSecurityView?) {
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

    override fun openMessageAlert(view: HomeSecurityView?) {
        (view as Fragment?)?.let {
            it.findNavController()?.let { navController ->
                navController.navigate(
                    HomeSecurityFragmentDirections.toAlertFragment()
                )
            }
        }
    }

    /**
     * Opens the information guide, as the menu's info item does.
     */
    override fun openSecurityInfo(view: HomeSecurityView?) {
        (view as Fragment?)?.let {
            it.findNavController()?.let { navController ->
                navController.navigate(InformationSecurityDirections.toSecurityInfo())
            }
        }
    }

    companion object
}
