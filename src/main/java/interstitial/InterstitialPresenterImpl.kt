/*
 * Shows a full-screen interstitial, records that it was shown, and closes it after five seconds or
 * when the user acts. On restore it takes the interstitial from the saved bundle or from the
 * singleton, and shows it only if an image file can be found. Every closing path goes through
 * dismissOnce, which guards the shared shown flag, so the timer, back, close and the action link
 * finish the screen at most once. Navigation goes to the router through callback.
 */
package interstitial

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent
import com.dalsanex.rtm.domain_android.model.init.InterstitialVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import traffic.ui.InterstitialPresenter as BasePresenter
import usecase.FileUseCase
import usecase.SetLastInterstitialDisplayUseCase
import java.io.File

class InterstitialPresenterImpl(view: InterstitialView, private val setLastDisplayInterstitialUseCase: SetLastInterstitialDisplayUseCase,
                             private val getFileUseCase: FileUseCase,
                             private val router: InterstitialNavigation) : BasePresenter<InterstitialView>(view), InterstitialPresenter {

    /**
     * This flag becomes true as soon as the screen has closed or handed off to a deep link, and
     * after that dismissOnce does nothing.
     */
    private var shown = false
    private var interstitial: InterstitialVo? = null

    override fun onRestoreState(bundle: Bundle?) {
        // This calls the implementation from the InterstitialPresenter interface and not the
        // aliased base class.
        super<InterstitialPresenter>.onRestoreState(bundle)
        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "Interstitiel"))
        // Shown again from a screen back from the background, the interstitial comes from the one loaded at start.
        interstitial = bundle?.getSerializable("interstitial") as InterstitialVo? ?: interstitialSingleton.initData?.intersitial
        // Without an interstitial or an image file, nothing is shown, but the timer below still
        // closes the screen.
        interstitial?.let {
            interstitialSingleton.getImageFile()?.let { interstitialImage -> showInterstitial(it, interstitialImage) }
        }

        // Dismisses the interstitial automatically after five seconds
        GlobalScope.launch {
            // GlobalScope is not tied to this screen, so the timer fires even after the user has
            // already left; the shown flag keeps that late call from closing the screen a second
            // time.
            async { delay(5000) }.await()
            // closeView finishes the Activity, so the call is moved to the main thread.
            withContext(Dispatchers.Main) {
               dismissOnce()
            }
        }
    }

    private fun showInterstitial(interstitial: InterstitialVo, interstitialImage: File) {
        // The display is recorded before the view draws it.
        setLastDisplayInterstitialUseCase.execute {}
        view?.showInterstitial(interstitial, interstitialImage)
    }

    override fun onBackPressed() {
        dismissOnce()
    }

    override fun onCloseClicked() {
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Intertitiel", "interstitiel_fermer"))
        dismissOnce()
    }

    override fun onActionClicked() {
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Intertitiel", "interstitiel_lien"))
        interstitial?.redirect?.let {
            when {
                // The exact Facebook URL has to be checked before the general "http" prefix, or it
                // would open in the web view instead.
                it.contentEquals("https://www.facebook.com/ExampleTransit/") -> {
                    dismissOnce()
                    callback.openFacebook(view)
                }
                it.startsWith("http") -> {
                    dismissOnce()
                    callback.openWebView(view, interstitial!!)
                }
                it.startsWith("rtm://") -> {
                    // The flag is set without closeView because openDeepLink finishes the Activity
                    // itself. This also stops the timer from finishing it again. Redirects in any
                    // other scheme do nothing.
                    shown = true
                    callback.openDeepLink(view, it)
                }
                else -> {
                }
            }
        }
    }

    private fun dismissOnce() {
        if (!shown) {
            shown = true
            callback.closeView(view)
        }
    }

    override val callback: InterstitialNavigation get() = router

}
