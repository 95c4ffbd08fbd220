package com.dalsanex.rtm.ui.traffic.home

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.line.GetLineBySearch
import app.repository.SegmentRepositoryImpl
import app.repository2.LineRepositoryImpl
import app.repository2.StatusBridge
import app.segment.SegmentsForCategoryProvider
import app.segment.usecase.GetSegmentsForCategoryUseCase
import app.segment.usecase.GetSegmentsUseCase
import app.segment.usecase.SegmentWithTrafficUseCase
import app.segment.usecase.SegmentsByCategoryUseCase
import app.segment.usecase.TabNumberTrafficUseCase
import app.traffic.AlertMapper
import app.traffic.AlertTrafficDataMapper
import app.traffic.chooser.TrafficChooserFragment
import app.traffic.chooser.TrafficChooserPresenter
import app.traffic.chooser.TrafficRouter
import app.traffic.home.HomeTrafficFragmentBinder
import app.traffic.home.TrafficHomePresenter
import app.traffic.home.TrafficHomeRouter
import app.traffic3.GetTrafficsUseCase
import app.ui.binding.TwoTextFrameBinding
import app.viewstate.VisibilityViewModel
import backend.openRtmDatabase
import backend.withBackend
import com.dalsanex.rtm.R
import com.dalsanex.rtm.ui.InjectingHost
import com.dalsanex.rtm.ui.injected
import com.google.android.material.tabs.TabLayout
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.support.DaggerFragment_MembersInjector
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import segment.SegmentMapper
import ui.segment.SegmentAdapter
import segments.datasource.SegmentDataSourceHello
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel

/** The traffic home badges the tab of the lines that have disruptions, and its first tab lists them by day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTrafficFragmentTest {

    /** Retrofit answers on the main looper, so the call runs aside while the looper turns. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        return result.getCompleted()
    }

    @Test
    fun badgesTheLinesTabAndListsItsDisruptions() {
        val app = RuntimeEnvironment.getApplication()
        openRtmDatabase()
        withBackend {
            val segments = SegmentViewModel()
            val traffics = TrafficViewModel()
            val segmentsByCategory = SegmentsByCategoryUseCase(GetSegmentsUseCase(SegmentRepositoryImpl(SegmentDataSourceHello(app)),
                SegmentMapper(GetLineBySearch(LineRepositoryImpl())), segments), segments)
            val getTraffics = GetTrafficsUseCase(StatusBridge(), AlertTrafficDataMapper(AlertMapper()), traffics)
            // the segments and traffics as the splash screen loads them
            onMainLooper { segmentsByCategory.executeSync(); getTraffics.executeSync() }

            val chooser = Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<TrafficChooserFragment> { AndroidInjector { page ->
                    page.presenter = TrafficChooserPresenter(page, TrafficRouter(),
                        GetSegmentsForCategoryUseCase(SegmentsForCategoryProvider(segments, traffics)), traffics).injected()
                } }
            }
            val view = InjectingHost.show(HomeTrafficFragment()) {
                DaggerFragment_MembersInjector.injectAndroidInjector(it, DispatchingAndroidInjector_Factory.newInstance<Any>(
                    mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(TrafficChooserFragment::class.java to chooser), emptyMap()))
                HomeTrafficFragmentBinder.bindActionHandler(it, TrafficHomePresenter(segmentsByCategory,
                    TabNumberTrafficUseCase(SegmentWithTrafficUseCase(segments, traffics)), segments, getTraffics,
                    VisibilityViewModel(), it, TrafficHomeRouter()).injected())
            }
            val tabs = view.requireViewById<TabLayout>(R.id.tabs)
            val badge = TwoTextFrameBinding.bind(tabs.getTabAt(0)!!.customView!!).titleText
            var list: RecyclerView? = null
            val deadline = System.currentTimeMillis() + 30_000
            while ((badge.visibility != View.VISIBLE || list?.adapter == null) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                list = view.findViewById(R.id.rvTraffics)
            }
            assertEquals(View.VISIBLE, badge.visibility)
            // the lines disrupted today and those disrupted from another day on
            val shown = (list!!.adapter as SegmentAdapter).segments
            assertEquals(listOf("M1", "T1"), shown.today.map { it.segmentVo.lineRef })
            assertEquals(listOf("B21"), shown.coming.map { it.segmentVo.lineRef })
            // the other tabs, each at its category's position, with the lines and parkings they alert on
            val pages = SegmentsForCategoryProvider(segments, traffics)
            for ((category, row) in listOf(TrafficCategory.LECAR to "LER-50", TrafficCategory.PARKINGS to "Parking Relais Gare Centrale", TrafficCategory.LIGNE_AGGLO to "AUB-8"))
                assertEquals(listOf(row), pages.getSegmentsForCategory(category.ordinal).let { it.today + it.coming }.map { it.segmentVo.lineRef })
        }
    }
}
