/*
 * Feeds TripSectionsBuilder a plan holding one WalkingSectionVo of two path links followed by one
 * StepWalkingSectionVo. It checks that the walking section is split into one step per link, placed
 * between a departure section and an arrival section. It also checks that any path link without
 * geometry is given a two-point line.
 */
package app.itinerary4

import android.app.Application
import com.dalsanex.rtm.domain.model.itinerary.LatLngVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.ArrivalSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.ArrivalVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.DepartureSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.DepartureVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.PathLinkVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.StepWalkingSectionVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TripPlanVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.WalkingSectionVo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripSectionsBuilderTest {

    /**
     * Departures and arrivals differ only in latitude, all at longitude 5.0, so every expected
     * line can be read from the latitudes alone.
     */
    private fun dep(lat: Double) = DepartureVo("d", "from", LatLngVo(lat, 5.0), "13001", "Marseille", 0L, null)
    private fun arr(lat: Double) = ArrivalVo("a", "to", LatLngVo(lat, 5.0), "13001", "Marseille", 0L, null)
    /**
     * A path link from dep(from) to arr(to); an empty geometry list stands for a link with nothing
     * drawn.
     */
    private fun link(from: Double, to: Double, geometry: List<List<LatLngVo>>) = PathLinkVo(dep(from), arr(to), 100, "2", geometry)

    @Test
    fun walkingStepsGetTheirOwnLineOrOneJoiningTheirNeighbours() {
        // This line is kept as given; it ends at 43.1 while the next link starts at 43.2.
        val drawn = listOf(listOf(LatLngVo(43.0, 5.0), LatLngVo(43.1, 5.0)))
        // The final assertion reads the geometry from this very object, not from the returned
        // sections. The step before it ends at arr(43.3), so the line expected is 43.3 to 43.5,
        // although this step's own departure is at 43.4.
        val direct = StepWalkingSectionVo(dep(43.4), arr(43.5), link(43.4, 43.5, emptyList()))
        val plan = TripPlanVo(dep(43.0), arr(43.5), 500, "10", true, listOf(
            WalkingSectionVo(dep(43.0), arr(43.3), listOf(link(43.0, 43.1, drawn), link(43.2, 43.3, emptyList()))),
            direct
        ))

        val sections = TripSectionsBuilder().executeSync(TripSectionsBuilder.TripPlanParams(plan))

        // Two walking links plus the direct step give three steps, between one departure section
        // and one arrival section.
        assertEquals(listOf(DepartureSectionVo::class, StepWalkingSectionVo::class, StepWalkingSectionVo::class,
            StepWalkingSectionVo::class, ArrivalSectionVo::class), sections.map { it::class })
        assertEquals(drawn, (sections[1] as StepWalkingSectionVo).pathLink.geometry)
        // a path link without geometry becomes a straight line from its departure to its arrival
        assertEquals(listOf(listOf(LatLngVo(43.2, 5.0), LatLngVo(43.3, 5.0))), (sections[2] as StepWalkingSectionVo).pathLink.geometry)
        // a step of the plan without geometry joins the end of the step before to its own arrival
        assertEquals(listOf(listOf(LatLngVo(43.3, 5.0), LatLngVo(43.5, 5.0))), direct.pathLink.geometry)
    }
}
