/*
 * Closes the alert screen by casting the given view to a Fragment and navigating up through its
 * NavController.
 */
package app.alert

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dalsanex.rtm.ui.security.alert.AlertListener

class AlertRouter : AlertNavigator {

    override fun closeAlert(view: AlertListener) {
        view.run {
            NavHostFragment.findNavController(view as Fragment).navigateUp()
        }
    }

    companion object
}
