package app.alert

import androidx.fragment.app.Fragment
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
            u0.d_2.a(view as Fragment)?.run { X() }
        }
    }
}
