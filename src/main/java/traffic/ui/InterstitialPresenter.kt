/*
 * Base presenter that shows an interstitial on resume when the view left the screen earlier and
 * the singleton's timing allows it. The host calls markInterstitialPending on pause and
 * onResumeCheck on resume, and the callback does the actual showing. Both lateinit fields must be
 * assigned before onResumeCheck runs.
 */
package traffic.ui

import android.app.Activity
import android.os.Bundle
import interstitial.InterstitialSingleton
import java.util.Calendar
import usecase.GetLastInterstitialDisplayUseCase

abstract class InterstitialPresenter<V : BaseView>(
    val view: V,
    open val callback: BaseRouteView? = null
) : BaseActivityUtils {

    lateinit var interstitialSingleton: InterstitialSingleton
    lateinit var getLastDisplayInterstitialUseCase: GetLastInterstitialDisplayUseCase

    private var interstitialRequested = false

    override fun onRestoreState(savedInstanceState: Bundle?) {}

    fun getHostActivity(): Activity? = when (view) {
        is Activity -> view
        is androidx.fragment.app.Fragment -> view.activity
        else -> null
    }

    /** The same activity, read as a property. */
    @get:JvmName("hostActivityProperty")
    val hostActivity: Activity? get() = getHostActivity()

    override fun markInterstitialPending() {
        interstitialRequested = true
    }

    override fun stop() {}

    override fun onBackPressed() {}

    override fun onResumeCheck() {
        if (interstitialRequested) {
            showInterstitialIfDue()
        }
        // Cleared after every resume check, whether or not an interstitial was shown.
        interstitialSingleton.setPending(false)
    }

    private fun showInterstitialIfDue() {
        if (interstitialRequested && interstitialSingleton.isEnabled()) {
            // Shown only once nextDisplayTime plus ten minutes lies in the past. A time of 12:00
            // shows from 12:10 on, and a null time never shows.
            val nextDisplayDate = interstitialSingleton.nextDisplayTime?.apply { add(Calendar.MINUTE, 10) }
            if (nextDisplayDate?.before(Calendar.getInstance()) == true) {
                callback?.showInterstitial(view)
            }
        }
    }
}
