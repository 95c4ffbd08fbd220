/*
 * Fetches one traffic event from the test back-end by the id a push carries, using a remote query
 * handler and an alert mapper. The test checks the event's id, its title and the parking names it
 * concerns.
 */
package push

import android.app.Application
import app.handler.RemoteQueryHandler
import app.event.AlertEventMapper
import backend.withBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A push's event id opens the traffic event it names, with the lines and parkings it concerns. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetPushDetailUseCaseTest {
    @Test
    fun aPushedEventIsFetchedByItsId() {
        withBackend {
            val useCase = GetPushDetailUseCase(RemoteQueryHandler(), AlertEventMapper())

            // executeSync returns the event directly, so the test turns no looper and starts no
            // coroutine.
            val event = useCase.executeSync(GetPushDetailUseCase.Params("A3"))

            assertEquals(listOf("A3", "Fermeture du parking"), listOf(event.id, event.title))
            assertEquals(listOf("Parking Relais Gare Centrale"), event.parkingNames)
        }
    }
}
