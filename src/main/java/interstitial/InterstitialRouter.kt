/*
 * Carries out the interstitial's navigation by casting the view to an Activity and starting or
 * finishing activities from it. A null view makes each method do nothing.
 */
package interstitial

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dalsanex.rtm.domain_android.model.init.InterstitialVo
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.webview.WebViewActivity
import app.res.ColorRes
import app.util.getColorCompat

class InterstitialRouter : InterstitialNavigation {

    override fun openWebView(view: InterstitialView?, interstitialVo: InterstitialVo) {
        (view as Activity?)?.run {
            startActivity(WebViewActivity.createIntent(this, interstitialVo.title, interstitialVo.redirect, getColorCompat(this, ColorRes.webViewToolbar)))
        }
    }

    override fun openDeepLink(view: InterstitialView?, redirectUrl: String) {
        (view as Activity?)?.run {
            // MainActivity receives the link under the "deeplink" extra, and the interstitial then
            // finishes so that it does not stay behind it.
            val mainActivityDeeplinkIntent = Intent(this, MainActivity::class.java)
            mainActivityDeeplinkIntent.putExtra("deeplink", redirectUrl)
            startActivity(mainActivityDeeplinkIntent)
            finish()
        }
    }

    override fun openFacebook(view: InterstitialView?) {
        (view as Activity?)?.run {
            // The Facebook app URI is tried first. If startActivity throws, for example when no
            // app handles that URI, the web page is opened instead, and a second failure is only
            // printed.
            try {
                this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/0000000000000000")))
            } catch (e: Exception) {
                try {
                    this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/n/?ExampleTransit")))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }

        }
    }

    /**
     * The finish happens only when the view is an Activity that is not null.
     */
    override fun closeView(view: InterstitialView?) {
        (view as Activity?)?.finish()

    }

}
