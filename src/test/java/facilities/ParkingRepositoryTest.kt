package facilities

import android.app.Application
import app.db.entity.ParkingDb
import backend.openRtmDatabase
import backend.withBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Parkings are fetched from the back-end and stored in the transport database, which the map reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingRepositoryTest {
    @Test
    fun fetchedParkingsReplaceTheStoredOnes() {
        openRtmDatabase()
        withBackend {
            val repository = ParkingRepository()
            repository.clear()
            repository.saveFavorite(runBlocking { repository.loadFavorite() })

            val stored = repository.getAll().map { it as ParkingDb }
            assertEquals(listOf("PGC", "PPN"), stored.map { it.parkingCode })
            assertEquals(listOf("Parking relais Port Nord"), repository.findByName("Parking relais Port Nord").map { (it as ParkingDb).parkingName })
        }
    }
}
