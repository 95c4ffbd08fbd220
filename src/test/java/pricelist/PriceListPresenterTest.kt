/*
 * Drives the price-list presenter against the bundled database through a screen that records every
 * list it is shown, so shown.last() is what the screen currently displays. Restoring with no saved
 * state loads the groups, which arrive off the test thread. Selecting a group and calling
 * canGoBack then step the screen between a group and the top level.
 */
package pricelist

import android.app.Application
import analytics.AnalyticsManager
import app.pricelist.PriceGroupProvider
import backend.openRtmDatabase
import com.dalsanex.rtm.domain.model.priceList.PriceGroupVo
import com.dalsanex.rtm.domain.model.priceList.PriceProductVo
import com.dalsanex.rtm.domain.model.priceList.PriceVo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Fares: the bundled prices come grouped by type; a group opens on its products and back returns to the groups. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PriceListPresenterTest {

    /**
     * Appended under its own lock, since the presenter may call the screen from another thread.
     */
    private val shown = mutableListOf<List<PriceVo>>()

    private inner class Screen : PriceListView {
        override fun showTariffs(tariffs: List<PriceVo>) { synchronized(shown) { shown += tariffs } }
        override fun showErrorMessage(info: String) {}
        override fun onBackPressed() {}
    }

    @Test
    fun groupsThenProductsThenBack() {
        val context = RuntimeEnvironment.getApplication()
        AnalyticsManager.getInstance().init(context)
        openRtmDatabase()
        val presenter = PriceListPresenterImpl(Screen(), PriceListRouter(), PriceGroupProvider())

        presenter.onRestoreState(null)
        // Polls up to 500 times, about five seconds. Each time nothing has arrived it turns the
        // main looper and sleeps 10 ms.
        repeat(500) { if (synchronized(shown) { shown.isEmpty() }) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        val groups = shown.single().map { it as PriceGroupVo }
        assertEquals(listOf("ticket", "pass", "abonnement"), groups.map { it.name })
        assertEquals(listOf("Ticket"), groups[0].products.map { (it as PriceProductVo).produits })
        // a product at several fares makes a group of its own within its type
        val monthly = groups[2].products.single() as PriceGroupVo
        assertEquals("Pass mensuel" to listOf("Tout public", "Moins de 26 ans", "Senior"), monthly.name to monthly.products.map { (it as PriceProductVo).statut })

        presenter.onPriceGroupSelected(groups[1])
        assertEquals(listOf(groups[1]), shown.last())
        // At a group's level the first call answers false and shows the groups again. At the top
        // level the next call answers true.
        assertEquals(false, presenter.canGoBack())
        assertEquals(groups, shown.last())
        assertEquals(true, presenter.canGoBack())
    }
}
