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
            // each with its opening hours for the week (days 0 to 7, Sunday at both ends, as the parking card reads them) and its zones
            assertEquals(listOf(8 to listOf("A"), 8 to listOf("A")), stored.map { it.schedulesObj!!.size to it.detailZonesParking!!.map { z -> z.zone } })
            assertEquals(listOf("Port Nord"), repository.findByName("Port Nord").map { (it as ParkingDb).parkingName })
        }
    }
}
