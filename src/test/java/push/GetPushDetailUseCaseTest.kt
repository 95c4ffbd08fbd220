package push

import android.app.Application
import app.handler.RemoteQueryHandler
import app.endpoints.ProdEndpoints
import app.endpoints.ProviderHolder
import app.event.AlertEventMapper
import backend.TransitBackend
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
        val backend = TransitBackend().start()
        try {
            System.setProperty("rtm.backend", backend.url())
            ProviderHolder.setProvider(ProdEndpoints.INSTANCE)
            val useCase = GetPushDetailUseCase(RemoteQueryHandler(), AlertEventMapper())

            val event = useCase.executeSync(GetPushDetailUseCase.Params("A3"))

            assertEquals(listOf("A3", "Fermeture du parking"), listOf(event.id, event.title))
            assertEquals(listOf("Parking Relais Gare Centrale"), event.parkingNames)
        } finally {
            System.clearProperty("rtm.backend")
            backend.stop()
        }
    }
}
