/*
 * Declares the two taps the interstitial screen reports to its presenter.
 */
package interstitial

import traffic.ui.BaseActivityUtils

interface InterstitialPresenter : BaseActivityUtils {
    fun onCloseClicked()
    fun onActionClicked()
}
