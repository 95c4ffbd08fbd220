package usecase.dravetor

import android.app.Application
import app.dravetor.mapping.DravetorVehicleMapper
import app.dravetor.mapping.DravetorVehicleResponseMapper
import app.sync.ItemRepository
import backend.withBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A car-share station on the map lists the cars available there, once the app has signed in to the operator. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetDravetorVehicleUseCaseTest {
    @Test
    fun theCarsOfTheStationAreListed() {
        withBackend {
            val useCase = GetDravetorVehicleUseCase(ItemRepository(), DravetorVehicleResponseMapper(DravetorVehicleMapper()))

            val cars = useCase.executeSync(GetDravetorVehicleUseCase.Params(11))

            assertEquals(listOf(101 to "AA-101-AA", 102 to "AA-102-AA"), cars.map { it.id to it.licencePlate })
        }
    }
}
