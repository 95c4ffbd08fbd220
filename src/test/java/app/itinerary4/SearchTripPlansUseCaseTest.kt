/*
 * Opens the transport database and, inside withBackend, asks SearchTripPlansUseCase for trips
 * between a place named Parc and one named Port at a fixed instant. It then reads the transport
 * sections of the first trip returned. Both tests build identical parameters, so they examine the
 * same first trip: one test checks its line, colour and departure time, the other where its first
 * station lies.
 */
package app.itinerary4

import android.app.Application
import backend.openRtmDatabase
import backend.withBackend
import com.dalsanex.rtm.domain.model.itinerary.ItineraryParametersVo
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import com.dalsanex.rtm.domain.model.itinerary.tripPlan.TransportSectionVo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicReference

/** A trip search is planned by the stand-in back-end over its network and mapped for the trip list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchTripPlansUseCaseTest {
    /**
     * Builds an ADDRESS place whose AtomicReference label repeats its name, with the other
     * optional fields null.
     */
    private fun place(name: String, lat: Double, lon: Double) =
        PlaceVo(null, name, AtomicReference<String?>(name), lat, lon, null, PlaceVo.Type.ADDRESS)

    @Test
    fun tripsFromPortNordToParcSudRideMetroOne() {
        // The database is opened outside the withBackend block, before the back-end starts.
        openRtmDatabase()
        withBackend {
            // The request time in epoch milliseconds; the departure below is checked as an offset
            // from it.
            val at = java.time.Instant.parse("2026-03-02T08:03:00Z").toEpochMilli()
            val params = ItineraryParametersVo(place("Parc", 43.2602, 5.3898), place("Port", 43.3198, 5.3652), at)
            val trips = SearchTripPlansUseCase().executeSync(SearchTripPlansUseCase.Params(params))
            val rides = trips.first().sections.filterIsInstance<TransportSectionVo>()
            // Walking sections are filtered out, leaving exactly one ride, whose line number is
            // "1".
            assertEquals(listOf("1"), rides.map { it.lineNumber })
            // The colour is compared as the exact string, including the leading # and upper-case
            // hex.
            assertEquals("#1E64C8", rides.first().color)
            // The next metro leaves Port Nord at 08:10, after the walk to the station.
            assertEquals(at + 7 * 60_000, rides.first().departure.timeInMillisecond)
        }
    }

    @Test
    fun stationsOfARideLieWhereTheyAre() {
        openRtmDatabase()
        withBackend {
            val at = java.time.Instant.parse("2026-03-02T08:03:00Z").toEpochMilli()
            val params = ItineraryParametersVo(place("Parc", 43.2602, 5.3898), place("Port", 43.3198, 5.3652), at)
            val trips = SearchTripPlansUseCase().executeSync(SearchTripPlansUseCase.Params(params))
            // The !! requires the ride to carry a station list; only its first station is checked.
            val station = trips.first().sections.filterIsInstance<TransportSectionVo>().first().stations!!.first()
            // Stops lie between the two places, latitude first.
            assertEquals(43.29, station.coordinates.latitude, 0.05)
            // Each coordinate gets a 0.05° tolerance, so a latitude and longitude swapped around
            // 43 and 5 would fail at once.
            assertEquals(5.38, station.coordinates.longitude, 0.05)
        }
    }
}
