/*
 * Tests TrafficsForLineFragment alone on a plain Application, with its presenter built by hand
 * through TrafficPresenterFactory from a TrafficViewModel and a SegmentViewModel. The first test
 * loads the back-end's alerts into the traffic view model, keeps only line M1's segment in the
 * segment view model, shows the fragment for M1, waits for its list, then taps the alert button
 * and polls the push library's tags for M1. The second passes empty view models and checks that
 * the toolbar falls back to the line id. Asynchronous work is waited for by idling the main looper
 * in small steps.
 */
package com.dalsanex.rtm.ui.traffic.traffics_for_line

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.repository.SegmentRepositoryImpl
import app.repository2.StatusBridge
import app.segment.usecase.SubscribeToSegmentUseCase
import app.segment.usecase.UnsubscribeFromSegmentUseCase
import app.traffic.AlertMapper
import app.traffic.AlertTrafficDataMapper
import app.traffic2.TrafficNavigator
import app.traffic2.TrafficPresenterFactory
import app.traffic2.TrafficsForLineInjector
import app.traffic3.GetTrafficsUseCase
import app.traffic3.TrafficSortUseCase
import backend.withBackend
import com.dalsanex.rtm.R
import com.dalsanex.rtm.ui.InjectingHost
import com.dalsanex.rtm.ui.injected
import com.dalsanex.rtm.data_android.provider.network.pushpixl.BatchManager
import com.dalsanex.rtm.domain_android.model.segment.LineSegmentVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import segments.datasource.SegmentDataSourceHello
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel

/** The traffic of a line lists the back-end's alerts for it, and its toggle subscribes the line to push alerts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrafficsForLineFragmentTest {

    /** Retrofit answers on the main looper, so the call runs aside while the looper turns. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        // The block runs on the IO dispatcher in GlobalScope, so the test's thread stays free to
        // turn the looper.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        // Each 10 ms idle lets callbacks posted to the main looper run; there is no deadline here.
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        // getCompleted returns the block's value, or rethrows what the block threw.
        return result.getCompleted()
    }

    @Test
    fun listsTheLinesAlertsAndSubscribesToThem() {
        withBackend {
            BatchManager.init()
            val app = RuntimeEnvironment.getApplication()
            val traffics = TrafficViewModel()
            // Run synchronously, so traffics holds the alerts before the fragment is shown.
            GetTrafficsUseCase(StatusBridge(), AlertTrafficDataMapper(AlertMapper()), traffics).executeSync()
            val store = SegmentRepositoryImpl(SegmentDataSourceHello(app))
            // the line's segment as the splash screen keeps it
            val segments = SegmentViewModel().apply {
                // Keeps only the store's M1 segments and rebuilds each as a LineSegmentVo, copying
                // its fields and subscription flag; with no M1 segment the list is empty and
                // single() in the title assertion throws.
                segments = ArrayList<SegmentVo>(onMainLooper { store.getSegments() }.filter { it.lineRef == "M1" }.map {
                    LineSegmentVo(it.name, it.lineRef!!, it.code, it.category, it.color, it.categoryOrder, it.channelOrder,
                        it.isSubscribed, true, it.isDefault, it.isSubsidiary, null)
                })
            }

            // The lineId argument chooses the line, and with it the segment for the title.
            val view = InjectingHost.show(TrafficsForLineFragment().apply { arguments = bundleOf("lineId" to "M1") }) {
                TrafficsForLineInjector.injectPresenter(it, TrafficPresenterFactory.create(it, TrafficSortUseCase(),
                    TrafficNavigator(), traffics, segments, SubscribeToSegmentUseCase(store), UnsubscribeFromSegmentUseCase(store)).injected())
            }
            val list = view.requireViewById<RecyclerView>(R.id.trafficList)
            val shown = System.currentTimeMillis() + 30_000
            // The adapter is set once the presenter has shown the alerts, within 30 s.
            while (list.adapter == null && System.currentTimeMillis() < shown) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // The title is built from the one kept segment's name.
            assertEquals("Trafic ligne ${segments.segments!!.single().name}", view.requireViewById<Toolbar>(R.id.toolbar).title)
            // A nonzero count shows that the alerts from traffics reached the list.
            assertTrue(list.adapter!!.itemCount > 0)

            // The same tag polling as below then waits up to 30 s for M1.
            view.requireViewById<View>(R.id.alertButton).performClick()
            var tags: List<String>? = null
            val deadline = System.currentTimeMillis() + 30_000
            while (tags?.contains("M1") != true && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                BatchManager.tags(app, { tags = it }, {})
            }
            assertEquals(true, tags?.contains("M1"))
            // single() also requires that the view model still holds exactly one segment.
            assertTrue(segments.segments!!.single().isSubscribed)
        }
    }

    @Test
    fun aLineWithoutASegmentIsTitledByItsId() {
        // Empty view models mean there is no segment for M1, so the title falls back to the
        // lineId.
        val store = SegmentRepositoryImpl(SegmentDataSourceHello(RuntimeEnvironment.getApplication()))
        val view = InjectingHost.show(TrafficsForLineFragment().apply { arguments = bundleOf("lineId" to "M1") }) {
            TrafficsForLineInjector.injectPresenter(it, TrafficPresenterFactory.create(it, TrafficSortUseCase(),
                TrafficNavigator(), TrafficViewModel(), SegmentViewModel(), SubscribeToSegmentUseCase(store), UnsubscribeFromSegmentUseCase(store)).injected())
        }
        // Read straight after show, with no looper idling first.
        assertEquals("Trafic ligne M1", view.requireViewById<Toolbar>(R.id.toolbar).title)
    }
}
