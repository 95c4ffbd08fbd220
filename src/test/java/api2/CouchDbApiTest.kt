/*
 * Runs under Robolectric; runBlocking waits for the suspending call inside withBackend's block.
 */
package api2

import android.app.Application
import backend.withBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** With rtm.backend set, the parking view comes from the stand-in back-end on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouchDbApiTest {
    @Test
    fun parkingsAreReadFromTheLocalBackend() {
        withBackend {
            val parkings = runBlocking { CouchDbApi.getParkings() }
            // Order counts: the rows must come back as PGC, then PPN.
            assertEquals(listOf("PGC", "PPN"), parkings.rows!!.map { it.value!!.codeParking })
            val free = parkings.rows!!.first().value!!.dynPlacesDispo!!.toInt()
            // Free places vary, so only the range 0 to 400 is checked; a value outside it, or text
            // that doesn't parse as an integer, fails.
            assertEquals(true, free in 0..400)
        }
    }
}
