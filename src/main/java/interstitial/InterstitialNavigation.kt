/*
 * Lists the exits the interstitial presenter takes: a web view, a deep link, openFacebook, or
 * closing. Each takes a possibly null view.
 */
package interstitial

import com.dalsanex.rtm.domain_android.model.init.InterstitialVo
import traffic.ui.BaseRouteView

interface InterstitialNavigation : BaseRouteView {
    fun openWebView(view: InterstitialView?, interstitialVo: InterstitialVo)
    fun openDeepLink(view: InterstitialView?, redirectUrl: String)
    fun openFacebook(view: InterstitialView?)
    fun closeView(view: InterstitialView?)
}
