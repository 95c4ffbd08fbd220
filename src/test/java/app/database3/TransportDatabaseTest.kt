package app.database3

import android.app.Application
import app.di4.LineRepository
import app.di4.StationRepository
import app.transit.db.LineDb
import app.transit.db.StationDb
import app.vellevex.CopyAssetDatabaseUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bundled transport database is copied at first start and read through the repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransportDatabaseTest {
    @Test
    fun linesAndStopsComeFromTheCopiedAsset() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking { CopyAssetDatabaseUseCase(context).executeSuspend(null) }
        AppDatabaseManager.initRtmDatabase(DbArgs(context))

        assertEquals(listOf("M1", "M2", "T1", "B21"), LineRepository().getAllLines().map { (it as LineDb).lineRef })
        assertEquals("M2", LineRepository().getLineNameByRef("M2"))
        // Lines are found through the stops that serve them, a stop by its name or by its code.
        assertEquals(setOf("M1", "M2", "B21"),
            LineRepository().getLinesByStationName("Vieux Quai").map { (it as LineDb).lineRef }.toSet())
        assertEquals("M1,M2,B21", (StationRepository().findStation("00000002") as StationDb).lineName)
    }
}
