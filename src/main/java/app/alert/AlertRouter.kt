package app.alert

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dalsanex.rtm.ui.security.alert.AlertListener
import traffic.ui.BaseView

class AlertRouter : AlertNavigator {
    companion object

    override fun attachFragment(fragment: BaseView?) {
        super.attachFragment(fragment)
    }

    /**
     * The listener must be a Fragment; any other type throws at the cast.
     */
    override fun closeAlert(view: AlertListener) {
        view.run {
            NavHostFragment.findNavController(view as Fragment).navigateUp()
        }
    }
}
