package app.favorites3

import android.app.Application
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.favorite2.AddFavoriteUseCase
import app.favorite2.GetFavoriteSchedulesUseCase
import backend.openRtmDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home screen's favourite stops: a stop saved as a favourite comes back with its line, and an unknown one is reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFavoriteSchedulesTest {
    @Test
    fun favouriteStopsAreResolvedWithTheirLine() {
        val context = RuntimeEnvironment.getApplication()
        openRtmDatabase()
        AppDatabaseManager.initMainDatabase(DbArgs(context))
        AddFavoriteUseCase().executeSync(AddFavoriteUseCase.Params("M1_Vieux Quai_0"))
        AddFavoriteUseCase().executeSync(AddFavoriteUseCase.Params("X9_Nowhere_0"))

        val (schedules, errors) = GetFavoriteSchedulesUseCase().executeSync()

        assertEquals(listOf(Triple("M1", "Vieux Quai", "Metro 1")), schedules.map { Triple(it.lineRef, it.ptNetworkRef, it.lineName) })
        assertEquals(1, errors.size)
    }
}
