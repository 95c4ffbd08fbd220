/*
 * The favourite use cases are built with no arguments, so the main database has to be initialised
 * before they run.
 */
package app.favorite2

import android.app.Application
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.favorite6.GetFavoritesByType
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A stop added to the favourites through the Kodein container is listed, then removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StationFavoriteUseCaseTest {
    @Test
    fun aFavouriteStopIsAddedListedAndRemoved() {
        AppDatabaseManager.initMainDatabase(DbArgs(RuntimeEnvironment.getApplication()))
        // The stop is named by a key of station, line and a trailing 1 joined by underscores; the
        // same string adds, finds and removes it.
        AddFavoriteUseCase().executeSync(AddFavoriteUseCase.Params("Vieux Quai_M1_1"))
        val stations = GetFavoritesByType().executeSync(GetFavoritesByType.Params(FavoriteType.STATION))
        assertEquals(listOf("Vieux Quai_M1_1"), stations.map { it.value })

        RemoveFavoriteUseCase().executeSync(RemoveFavoriteUseCase.Params("Vieux Quai_M1_1"))
        // The STATION list must be empty after removal, so the fresh database may hold no other
        // station favourite.
        assertEquals(0, GetFavoritesByType().executeSync(GetFavoritesByType.Params(FavoriteType.STATION)).size)
    }
}
