/*
 * Runs GetTrafficsUseCase once, synchronously, against the back-end that withBackend serves. It
 * checks the order of the returned list and the grouping the use case leaves in the
 * TrafficViewModel passed to it.
 */
package app.traffic3

import android.app.Application
import app.repository2.StatusBridge
import app.traffic.AlertMapper
import app.traffic.AlertTrafficDataMapper
import backend.withBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import viewmodel.TrafficViewModel

/** The back-end's alerts reach the traffic list, red ones first, each filed under its lines and parkings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetTrafficsUseCaseTest {
    @Test
    fun alertsAreListedAndFiledUnderWhatTheyConcern() {
        withBackend {
            // The view model goes to the use case, and the later assertions expect the same
            // executeSync call to fill its trafficsByKey.
            val traffics = TrafficViewModel()

            val list = GetTrafficsUseCase(StatusBridge(), AlertTrafficDataMapper(AlertMapper()), traffics).executeSync()

            assertEquals(listOf("A2", "A1", "A3", "A4"), list.map { it.id })
            // The !! turns a missing key into a NullPointerException rather than an assertion
            // message, and M1 must hold A1 and nothing else.
            assertEquals(listOf("A1"), traffics.trafficsByKey["M1"]!!.map { it.id })
            assertEquals(listOf("A3"), traffics.trafficsByKey["Parking Relais Gare Centrale"]!!.map { it.id })
        }
    }
}
