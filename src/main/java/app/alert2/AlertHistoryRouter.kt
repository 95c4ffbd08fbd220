/*
 * Navigates up by casting the view to a Fragment and using its nav controller; a null view does
 * nothing.
 */
package app.alert2

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalsanex.rtm.ui.security.alerthistory.AlertHistoryView

class AlertHistoryRouter : AlertHistoryScreen {

    override fun navigateUp(view: AlertHistoryView?) {
        (view as Fragment?)?.findNavController()?.navigateUp()
    }

    companion object
}
