package com.dalsanex.rtm.ui.itinerary.live

import android.app.Application
import android.os.Bundle
import app.map.mapper.PathSectionMapper
import app.map.mapper.PointSectionMapper
import app.map.usecase.GetMapSectionsUseCase
import com.dalsanex.rtm.domain.model.common.itinerary.SectionVo
import com.dalsanex.rtm.domain.model.itinerary.LatLngVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.ArrivalVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.DepartureVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo
import contract.LiveItineraryView
import liveitinerary.LiveItineraryRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import viewmodel.TrafficViewModel
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS

/** Live guidance steps forward to the next section and back to the previous one, never past the first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveItineraryPresenterTest {
    private class StepsView : LiveItineraryView {
        val scrolled = LinkedBlockingQueue<Int>()
        override fun updateItinerary(sections: List<SectionVo>, trafficSingleton: TrafficViewModel) {}
        override fun scrollToPosition(position: Int) { scrolled.add(position) }
        override fun showLiveMap() {}
    }

    @Test
    fun nextAndPreviousStepMoveBetweenSections() {
        val context = RuntimeEnvironment.getApplication()
        analytics.AnalyticsManager.getInstance().init(context)
        val at = 1_772_438_580_000L
        val trip = TripPlanVo(
            DepartureVo("1", "Parc", LatLngVo(43.2602, 5.3898), "13008", "Marseille", at, null),
            ArrivalVo("2", "Port", LatLngVo(43.3198, 5.3652), "13015", "Marseille", at + 600_000, null),
            900, "10 min", true, emptyList()
        )
        val view = StepsView()
        val presenter = LiveItineraryPresenter(view, LiveItineraryRouter(),
            GetMapSectionsUseCase(PathSectionMapper(context), PointSectionMapper(context)), TrafficViewModel())
        presenter.onRestoreState(Bundle().apply { putParcelable("tripPlan", trip); putInt("position", 0) })
        // The sections arrive in the use case's callback, on the main looper
        assertEquals(0, (1..200).firstNotNullOfOrNull { org.robolectric.shadows.ShadowLooper.idleMainLooper(); view.scrolled.poll(50, java.util.concurrent.TimeUnit.MILLISECONDS) })
        presenter.hideLoading()

        presenter.showEmptyState()
        assertEquals(1, view.scrolled.poll(1, SECONDS))
        presenter.showEmptyState()
        presenter.showBack()
        assertEquals(0, view.scrolled.poll(1, SECONDS))
        presenter.showBack()
        assertNull(view.scrolled.poll(200, java.util.concurrent.TimeUnit.MILLISECONDS))
    }
}
