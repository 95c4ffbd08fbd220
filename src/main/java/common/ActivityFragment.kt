package common

import base.BaseFragment
import traffic.ui.BaseActivityUtils
import traffic.ui.BaseView

/** A screen fragment whose presenter follows its life cycle, as LocationFragment's does. */
abstract class ActivityFragment : BaseFragment(), BaseView {

    abstract val presenter: BaseActivityUtils

    override fun onPause() {
        super.onPause()
        presenter.markInterstitialPending()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResumeCheck()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }
}
