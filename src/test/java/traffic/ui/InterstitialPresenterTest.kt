/*
 * Runs InterstitialPresenter's resume check against an InterstitialSingleton prepared as if the
 * app had just come back from the background. It counts how often the route view is asked to show
 * the interstitial. Each run builds its own singleton and presenter, so the two runs share no
 * state.
 */
package traffic.ui

import com.dalsanex.rtm.domain_android.model.init.InitDataVo
import com.dalsanex.rtm.domain_android.model.init.InterstitialVo
import interstitial.InterstitialSingleton
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class InterstitialPresenterTest {

    private class Screen : BaseView

    private class Presenter(view: Screen, callback: BaseRouteView) : InterstitialPresenter<Screen>(view, callback)

    /** A presenter paused and resumed after the app spent the given minutes in the background. */
    private fun shownAfter(minutes: Int): Int {
        var shown = 0
        val singleton = InterstitialSingleton().apply {
            val now = Calendar.getInstance()
            updateInitData(InitDataVo(InterstitialVo("1", "t", now, now, 1, 0, "u", null)))
            updateInterstitialImage(File("image"))
            setWentToBackground(true)
            // add shifts now itself and passes it on. For 11, the background time is 11 minutes
            // before the moment taken above.
            setBackgroundTime(now.apply { add(Calendar.MINUTE, -minutes) })
        }
        val presenter = Presenter(Screen(), object : BaseRouteView {
            override fun showInterstitial(view: BaseView?) { shown++ }
        })
        presenter.interstitialSingleton = singleton
        presenter.markInterstitialPending()
        presenter.onResumeCheck()
        /**
         * The singleton is left disabled whether or not the interstitial was shown.
         */
        assertFalse(singleton.isEnabled())
        return shown
    }

    @Test
    fun aResumeShowsTheInterstitialOnlyTenMinutesAfterTheAppWentToTheBackground() {
        assertEquals(1, shownAfter(11))
        assertEquals(0, shownAfter(5))
    }
}
