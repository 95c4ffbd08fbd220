/*
 * Carries out the splash presenter's navigation by treating the view as its Activity: a null view
 * makes each call do nothing, and a non-null view that is not an Activity throws
 * ClassCastException. Home, event and privacy policy start their screen and then finish the splash
 * activity; the interstitial is started for a result with INTERSTITIAL_REQUEST, which leaves the
 * splash activity running to receive that result.
 */
package ui.splashscreen

import android.app.Activity
import android.content.Intent
import com.dalsanex.rtm.domain_android.model.init.InterstitialVo
import com.dalsanex.rtm.ui.interstitial.InterstitialActivity
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.privacy.PrivacyPolicyActivity

class SplashscreenRouterImpl : Router {

    override fun navigateToHome(view: SplashscreenView?) {
        (view as Activity?)?.run {
            startActivity(Intent(this, MainActivity::class.java))
            // The splash screen is left behind, so back from the main screen leaves the app.
            finish()
        }
    }

    override fun navigateToEvent(view: SplashscreenView?, eventId: String) {
        (view as Activity?)?.run {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("deeplink", "rtm://traffic/internal/$eventId")
            startActivity(intent)
            finish()
        }
    }

    override fun navigateToPrivacyPolicy(view: SplashscreenView?) {
        (view as Activity?)?.run {
            startActivity(Intent(this, PrivacyPolicyActivity::class.java))
            finish()
        }
    }

    override fun showInterstitial(view: SplashscreenView?, interstitial: InterstitialVo) {
        (view as Activity?)?.run {
            val intent = Intent(this, InterstitialActivity::class.java)
            intent.putExtra("interstitial", interstitial)
            startActivityForResult(intent, INTERSTITIAL_REQUEST)
        }
    }

    /**
     * The router keeps no reference to the view, so there is nothing to release.
     */
    override fun detach(view: SplashscreenView?) {}

    companion object {
        const val INTERSTITIAL_REQUEST = 1
    }
}
