package interstitial

import com.dalsanex.rtm.domain_android.model.init.InitDataVo
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One per app: the interstitial loaded at start with its image, and whether and since when the app
 * has been in the background, so a screen coming back can show the interstitial again.
 */
@Singleton
class InterstitialSingleton @Inject constructor() {

    var initData: InitDataVo? = null
        private set
    private var imageFile: File? = null

    // Set when the last started activity stops, cleared on the next resume.
    private var pending = false
    private var backgroundTime: Calendar? = null

    fun updateInitData(data: InitDataVo?) {
        initData = data
    }

    fun updateInterstitialImage(image: File?) {
        imageFile = image
    }

    fun getImageFile(): File? = imageFile

    fun setWentToBackground(wentToBackground: Boolean) {
        pending = wentToBackground
    }

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    fun setBackgroundTime(time: Calendar) {
        backgroundTime = time
    }

    /**
     * True when the app came back from the background and an interstitial with its image is loaded.
     */
    fun isEnabled(): Boolean = pending && initData?.intersitial != null && imageFile != null

    /**
     * A copy of the time the app went to the background, so callers may shift it freely.
     */
    val nextDisplayTime: Calendar?
        get() = backgroundTime?.clone() as Calendar?
}
