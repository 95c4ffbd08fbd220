/*
 * Writes a history entry straight through the HistoryRepository taken from appDi after opening the
 * main database. It then checks that IsHistoryUseCase matches only when both value and type agree,
 * and stops matching once the entry is deleted.
 */
package app.history2

import android.app.Application
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.di2.appDi
import com.dalsanex.rtm.data.repository.interfaces.app.HistoryRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A searched place kept in the history is found there by its value and type, until removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IsHistoryUseCaseTest {
    @Test
    fun aPlaceInTheHistoryIsFoundUntilRemoved() {
        AppDatabaseManager.initMainDatabase(DbArgs(RuntimeEnvironment.getApplication()))
        // The repository is fetched from the appDi container rather than constructed, and only
        // after the database is opened.
        val history = appDi.direct.instance<HistoryRepository>()
        history.addHistory("12", "PLACE")

        assertEquals(true, IsHistoryUseCase().executeSync(IsHistoryUseCase.Params("12", "PLACE")))
        // Same value under another type: this is not a match.
        assertEquals(false, IsHistoryUseCase().executeSync(IsHistoryUseCase.Params("12", "LINE")))
        // deleteHistory takes the type first and then the value, the reverse of the order
        // addHistory was called with.
        history.deleteHistory("PLACE", "12")
        assertEquals(false, IsHistoryUseCase().executeSync(IsHistoryUseCase.Params("12", "PLACE")))
    }
}
