/*
 * Declares the screen that shows an interstitial together with its image file.
 */
package interstitial

import com.dalsanex.rtm.domain_android.model.init.InterstitialVo
import java.io.File
import traffic.ui.BaseView

interface InterstitialView : BaseView {
    fun showInterstitial(interstitialVo: InterstitialVo, img: File)
}
