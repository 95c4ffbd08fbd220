package ui.splashscreen

import com.dalsanex.rtm.domain_android.model.init.InterstitialVo
import traffic.ui.BaseRouteView

/**
 * Where the splash screen goes once loading is done.
 */
interface Router : BaseRouteView {

    fun navigateToHome(view: SplashscreenView?)

    fun navigateToEvent(view: SplashscreenView?, eventId: String)

    fun navigateToPrivacyPolicy(view: SplashscreenView?)

    /**
     * Opened for a result, so the splash screen proceeds once the interstitial closes.
     */
    fun showInterstitial(view: SplashscreenView?, interstitial: InterstitialVo)

    fun detach(view: SplashscreenView?)
}
