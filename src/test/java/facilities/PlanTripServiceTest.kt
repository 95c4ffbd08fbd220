/*
 * Sends a trip query to the test back-end through FacilityService.planTrip, blocking on it with
 * runBlocking, and reads the first trip returned as the fastest. The query is raw JSON carrying
 * both coordinates, a departure time and the FASTEST criterion.
 */
package facilities

import android.app.Application
import backend.withBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A trip search asks the back-end for trips between two points; the fastest rides metro 1 from the next departure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlanTripServiceTest {
    @Test
    fun tripsFromParcSudToPortNordRideMetroOne() {
        withBackend {
            // The departure is at 08:03 UTC, so the metro leg asserted below leaves 7 minutes
            // later, after the first walk.
            val query = "{ \"journeyGroupId\": \"TRANSPORT\", \"from\": {\"latitude\": 43.2602, \"longitude\": 5.3898}, " +
                "\"to\": {\"latitude\": 43.3198, \"longitude\": 5.3652}, \"departureDateTime\": \"2026-03-02T08:03:00.000Z\", " +
                "\"arrivalDateTime\": \"\", \"excludedModes\": [], \"criterion\": \"FASTEST\" }"
            val trips = runBlocking { FacilityService().planTrip(query) }
            val fastest = trips.first().sections!!.map { it.pTRide!! }
            assertEquals(listOf("WALK", "METRO", "WALK"), fastest.map { it.mode })
            assertEquals("MAMP:M1", fastest[1].line!!.id)
            // The departure is compared through its string form, so the expected text must match
            // that form exactly, trailing Z included.
            assertEquals("2026-03-02T08:10:00Z", fastest[1].departure!!.time.toString())
        }
    }
}
