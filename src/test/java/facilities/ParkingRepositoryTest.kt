package facilities

import android.app.Application
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.db.entity.ParkingDb
import app.endpoints.ProdEndpoints
import app.endpoints.ProviderHolder
import app.vellevex.CopyAssetDatabaseUseCase
import backend.TransitBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Parkings are fetched from the back-end and stored in the transport database, which the map reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingRepositoryTest {
    @Test
    fun fetchedParkingsReplaceTheStoredOnes() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking { CopyAssetDatabaseUseCase(context).executeSuspend(null) }
        AppDatabaseManager.initRtmDatabase(DbArgs(context))
        val backend = TransitBackend().start()
        try {
            System.setProperty("rtm.backend", backend.url())
            ProviderHolder.setProvider(ProdEndpoints.INSTANCE)
            val repository = ParkingRepository()
            repository.clear()
            repository.saveFavorite(runBlocking { repository.loadFavorite() })

            val stored = repository.getAll().map { it as ParkingDb }
            assertEquals(listOf("PGC", "PPN"), stored.map { it.parkingCode })
            assertEquals(listOf("Parking relais Port Nord"), repository.findByName("Parking relais Port Nord").map { (it as ParkingDb).parkingName })
        } finally {
            System.clearProperty("rtm.backend")
            backend.stop()
        }
    }
}
