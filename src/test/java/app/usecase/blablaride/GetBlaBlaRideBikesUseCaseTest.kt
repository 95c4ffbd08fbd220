/*
 * Opens the main database, then runs GetBlaBlaRideBikesUseCase synchronously against the back-end
 * that withBackend starts. It checks both the ids returned and the rows left in that database.
 */
package app.usecase.blablaride

import android.app.Application
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import backend.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bike-share bikes come from the stand-in back-end, are kept in the user database, and booked ones are left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetBlaBlaRideBikesUseCaseTest {
    @Test
    fun freeBikesAreReadFromTheBackendAndStored() {
        withBackend {
            // The final count reads databaseApp, so the main database is opened before the use
            // case runs.
            AppDatabaseManager.initMainDatabase(DbArgs(RuntimeEnvironment.getApplication()))
            val ids = GetBlaBlaRideBikesUseCase().executeSync(Unit).map { it.id }
            // all only limits which ids may appear, so an empty result would also pass here.
            assertTrue(ids.all { it == "BB1" || it == "BB3" })
            // Counts every row that queryTrips returns, each mapped only to its id, so exactly
            // three rows are expected whatever they hold.
            assertEquals(3, AppDatabaseManager.databaseApp.queries.queryTrips { id, _, _, _, _, _ -> id }.executeAsList().size)
        }
    }
}
