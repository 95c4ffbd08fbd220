package com.dalsanex.rtm.ui.traffic.detail

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.endpoints.ProdEndpoints
import app.endpoints.ProviderHolder
import app.error.AppError
import app.event.AlertEventMapper
import app.repo.UserProfileSource
import app.line.GetSortedLines
import app.line.LineComparator
import app.repository.SegmentRepositoryImpl
import app.repository2.LineRepositoryImpl
import app.repository2.StatusBridge
import app.segment.usecase.SubscribeToSegmentUseCase
import app.segment.usecase.UnsubscribeFromSegmentUseCase
import app.traffic.AlertMapper
import app.traffic.AlertTrafficDataMapper
import app.traffic.detail.TrafficDetailArgsBinder
import app.traffic.detail.TrafficDetailPresenter
import app.traffic.detail.TrafficDetailRouter
import app.traffic3.GetTrafficsUseCase
import backend.TransitBackend
import com.dalsanex.rtm.R
import com.dalsanex.rtm.data_android.provider.network.pushpixl.BatchManager
import com.dalsanex.rtm.domain_android.model.segment.LineSegmentVo
import com.dalsanex.rtm.domain_android.model.segment.SegmentVo
import com.dalsanex.rtm.ui.InjectingHost
import com.dalsanex.rtm.ui.injected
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
import push.GetPushDetailUseCase
import segments.datasource.SegmentDataSourceHello
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel

/** Only alerts of the traffic list are opened here: no push event is looked up. */
private object NoPushEvents : UserProfileSource {
    override suspend fun fetchProfile(userId: String) = throw AppError.MissingEntryException()
}

/** A traffic alert opened from its line: fetched from the back-end, its title and text shown, its line offered for push alerts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrafficDetailFragmentTest {
    @Test
    fun showsTheAlertAndOffersItsLine() {
        val backend = TransitBackend().start()
        try {
            System.setProperty("rtm.backend", backend.url())
            ProviderHolder.setProvider(ProdEndpoints.INSTANCE)
            BatchManager.init()
            val store = SegmentRepositoryImpl(SegmentDataSourceHello(RuntimeEnvironment.getApplication()))
            val segments = SegmentViewModel()
            val traffics = TrafficViewModel()

            // the lines' channels as the splash screen keeps them; Retrofit answers on the main looper
            val loading = GlobalScope.async(Dispatchers.IO) { store.getSegments() }
            while (!loading.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            segments.segments = ArrayList<SegmentVo>(loading.getCompleted().filter { it.lineRef == "M1" }.map {
                LineSegmentVo(it.name, it.lineRef!!, it.code, it.category, it.color, it.categoryOrder, it.channelOrder,
                    it.isSubscribed, true, it.isDefault, it.isSubsidiary, null)
            })

            val fragment = TrafficDetailFragment().apply { arguments = bundleOf("id" to "A1", "lineId" to "M1") }
            val view = InjectingHost.show(fragment) {
                TrafficDetailArgsBinder.injectArgs(it, TrafficDetailPresenter(it, GetSortedLines(LineRepositoryImpl(), LineComparator()),
                    traffics, segments, GetTrafficsUseCase(StatusBridge(), AlertTrafficDataMapper(AlertMapper()), traffics), TrafficDetailRouter(),
                    SubscribeToSegmentUseCase(store), UnsubscribeFromSegmentUseCase(store),
                    GetPushDetailUseCase(NoPushEvents, AlertEventMapper())).injected())
            }
            val subtitle = view.requireViewById<TextView>(R.id.webSubtitleText)
            val deadline = System.currentTimeMillis() + 5_000
            while (subtitle.text.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            assertEquals("Travaux sur la ligne", subtitle.text.toString())
            assertTrue(shadowOf(view.requireViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("<body><p>Travaux sur la ligne</p></body>"))

            val offer = view.requireViewById<TextView>(R.id.webTitleText)
            assertEquals("Ajouter cette ligne et être alerté", offer.text.toString())
            offer.performClick()
            assertTrue(segments.segments!!.single().isSubscribed)
        } finally {
            System.clearProperty("rtm.backend")
            backend.stop()
        }
    }
}
