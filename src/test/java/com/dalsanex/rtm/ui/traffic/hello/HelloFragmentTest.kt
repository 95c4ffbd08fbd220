/*
 * Drives the alert-subscription screen under Robolectric in two ways. One test builds
 * HelloFragment by hand, with its presenter and its child SegmentsFragment's injector wired from
 * one shared SegmentViewModel and one segment repository; it taps the first line and polls the
 * push library's tags until "M1" appears. The other two start the whole app from the splash screen
 * through the StartedApp rule, open the traffic tab's "Add a line", and toggle a line's or a
 * parking's switch, once by clicks and once by raw touch events. Each wait idles the main looper
 * in small steps until a condition holds or a deadline passes.
 */
package com.dalsanex.rtm.ui.traffic.hello

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.line.GetLineBySearch
import app.repository.SegmentRepositoryImpl
import app.repository2.LineRepositoryImpl
import app.segment.ui.SegmentPresenter
import app.segment.ui.SegmentRouterImpl
import app.segment.usecase.GetSegmentsUseCase
import app.segment.usecase.SegmentsByCategoryUseCase
import app.segment.usecase.SubscribeToSegmentUseCase
import app.segment.usecase.UnsubscribeFromSegmentUseCase
import app.traffic.segments.SegmentEventForwarder
import app.traffic.segments.SegmentPresenter as SegmentsPresenter
import app.traffic.segments.SegmentsFragmentBinder
import app.res.ViewIds2
import app.ui.binding.FragmentHelloBinding
import app.ui.binding.LineItemBinding
import app.ui.binding.MotionMainBinding2
import backend.openRtmDatabase
import backend.withBackend
import com.dalsanex.rtm.R
import com.dalsanex.rtm.RtmApplication
import com.dalsanex.rtm.openMain
import com.dalsanex.rtm.startSplash
import com.dalsanex.rtm.ui.common.widgets.ToggleButton
import com.dalsanex.rtm.data_android.provider.network.pushpixl.BatchManager
import com.dalsanex.rtm.ui.InjectingHost
import com.dalsanex.rtm.ui.injected
import com.dalsanex.rtm.ui.map.await
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.splashscreen.screen
import com.dalsanex.rtm.ui.traffic.hello.segments.SegmentsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.support.DaggerFragment_MembersInjector
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import segment.SegmentMapper
import segments.datasource.SegmentDataSourceHello
import viewmodel.SegmentViewModel
import viewmodel.TrafficViewModel

/**
 * The alert subscription screen lists the lines of the chosen category, and a tap subscribes the line to push alerts; the
 * traffic tab's "Add a line" opens it once the started app has loaded the lines, where a tapped line's switch shows its
 * subscription.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelloFragmentTest {
    /**
     * The rule gives the clickText, awaitText, idle and fromDrawer-style helpers; in the first
     * test a local val named app shadows it.
     */
    @get:Rule val app = StartedApp()

    @Test
    fun listsTheCategorysLinesAndSubscribesOne() {
        // The plain Application chosen by the class-level @Config, passed to the data source and
        // to BatchManager.tags.
        val app = RuntimeEnvironment.getApplication()
        // This test never runs the splash screen, so the database here and the push library below
        // are set up by hand.
        openRtmDatabase()
        withBackend {
            BatchManager.init()
            // One view model is handed to the page's presenter, the screen's presenter and both
            // use cases, so a subscription made on the page can be read at the last assertion
            // through segments.segments.
            val segments = SegmentViewModel()
            // The same repository backs the fetch, the subscribe and the unsubscribe use cases.
            val store = SegmentRepositoryImpl(SegmentDataSourceHello(app))
            // Dagger's dispatching injector calls this provider for each SegmentsFragment; the
            // inner injector fills the fragment's view presenter, selector and presenter through
            // the binder.
            val page = Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<SegmentsFragment> { AndroidInjector { list ->
                    SegmentsFragmentBinder.setSegmentView(list, SegmentsPresenter(list, SubscribeToSegmentUseCase(store),
                        UnsubscribeFromSegmentUseCase(store), SegmentEventForwarder(), segments).injected())
                    // The selector gets its own TrafficViewModel, shared with nothing else in the
                    // test.
                    SegmentsFragmentBinder.setSegmentSelector(list, TrafficViewModel())
                    SegmentsFragmentBinder.setPresenter(list, segments)
                } }
            }
            // The lambda receives the fragment and wires it; page index 0 goes in through the
            // arguments bundle.
            val view = InjectingHost.show(HelloFragment().apply { arguments = bundleOf("indexVp" to 0) }) {
                // The map has SegmentsFragment as its only key, so only that child fragment can be
                // injected, by the provider above.
                DaggerFragment_MembersInjector.injectAndroidInjector(it, DispatchingAndroidInjector_Factory.newInstance<Any>(
                    mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(SegmentsFragment::class.java to page), emptyMap()))
                // The presenter lists segments by category; GetSegmentsUseCase maps them with
                // lines found by search.
                it.presenter = SegmentPresenter(it, SegmentRouterImpl(), segments, SegmentsByCategoryUseCase(
                    GetSegmentsUseCase(store, SegmentMapper(GetLineBySearch(LineRepositoryImpl())), segments), segments)).injected()
            }
            // The list whose row 1 is tapped below.
            val list = view.requireViewById<RecyclerView>(R.id.frame_item_list)
            var deadline = System.currentTimeMillis() + 30_000
            // Row 0 being bound is not enough, since the click targets row 1; if 30 s pass first,
            // the !! below throws.
            while (list.findViewHolderForAdapterPosition(1) == null && System.currentTimeMillis() < deadline)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // the first row heads the network's lines, the next is its first line
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

            // Null until BatchManager's callback first reports a list.
            var tags: List<String>? = null
            deadline = System.currentTimeMillis() + 30_000
            // Each pass idles the looper 50 ms and asks again; the error callback is empty, which
            // leaves tags as it was.
            while (tags?.contains("M1") != true && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                BatchManager.tags(app, { tags = it }, {})
            }
            // Comparing with true makes a null tags, with no callback ever, fail as a list without
            // M1 does.
            assertEquals(true, tags?.contains("M1"))
            // The shared view model must record the subscription too; first throws if no segment
            // has lineRef M1.
            assertTrue(segments.segments!!.first { it.lineRef == "M1" }.isSubscribed)
        }
    }

    /**
     * RtmApplication makes startSplash and openMain go through the app's own start.
     */
    @Test
    @Config(application = RtmApplication::class)
    fun addALineOpensTheLinesOnceTheAppHasLoadedThem() {
        // the splash screen loads the lines before the main screen opens
        val main = openMain(startSplash()).get()
        // Selecting ViewIds2.P9 in the bottom bar opens the traffic tab that holds "Add a line".
        main.findViewById<BottomNavigationView>(R.id.activity_bottom_nav)!!.selectedItemId = ViewIds2.P9
        app.clickText(main, "Add a line")
        assertTrue(main.screen() is HelloFragment)
        // M1 only shows once the lines that the splash screen loaded reach the list.
        app.awaitText(main, "M1")
        // the sticky header that the list draws over its top rows hides the rows scrolled under it
        assertTrue(LayoutInflater.from(main).inflate(R.layout.section_header, null).background is ColorDrawable)
        // a line's row shows its switch on once tapped, off once tapped again
        fun switch() = LineItemBinding.bind(generateSequence(app.awaitText(main, "M2") as View) { it.parent as? View }
            .first { it.parent is RecyclerView }).sSegment.isToggleOn()
        // Each switch() call finds the row again from its text, climbing parents up to the
        // RecyclerView's direct child, so it reads the row as bound after the click.
        app.clickText(main, "M2")
        assertTrue(switch())
        app.clickText(main, "M2")
        assertFalse(switch())
    }

    @Test
    @Config(application = RtmApplication::class)
    fun aParkingFoundByTheSearchIsSubscribedByItsSwitch() {
        // The same start as the test above.
        val main = openMain(startSplash()).get()
        main.findViewById<BottomNavigationView>(R.id.activity_bottom_nav)!!.selectedItemId = ViewIds2.P9
        app.clickText(main, "Add a line")
        app.awaitText(main, "M1")
        // After the action button's click and the idle, the screen's root holds the search input
        // that the next binding finds.
        FragmentHelloBinding.bind(main.screen().requireView()).actionButton.performClick()
        app.idle()
        val search = MotionMainBinding2.bind(main.screen().requireView()).searchInput
        search.setText("Gare")
        // the parking's row shows its switch, which a finger taps
        fun switch() = generateSequence(app.awaitText(main, "Parking Relais Gare Centrale") as View) { it.parent as? View }
            .first { it.parent is RecyclerView }.requireViewById<ToggleButton>(R.id.sSegment)
        // Window coordinates of the switch's top-left corner, moved 10 px right and down to land
        // inside it; map also turns the ints into the floats that MotionEvent.obtain takes.
        val at = IntArray(2).also { switch().getLocationInWindow(it) }.map { it + 10f }
        // A down then an up at one point, dispatched through the decor view, reaches the switch
        // through the whole view tree's touch handling, unlike performClick.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1], 0))
        // Gives the tap's work 300 ms of looper time before the query changes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        // the row, shown again for a longer query, keeps the parking subscribed
        search.setText("Gare C")
        // Polls until the rebound row's switch reads on.
        await("the parking's switch on") { switch().isToggleOn() }
        // isShown checks that the row is also visible, not merely present.
        assertTrue(switch().isShown && switch().isToggleOn())
    }
}
