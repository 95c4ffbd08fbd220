/*
 * Opens the main database, then shares one SettingsStore between the history use cases. It adds an
 * itinerary entry and a schedule entry, reads back with the ITINERARY source, which should list
 * only the itinerary value, and then deletes that entry through the entry use case so the same
 * read comes back empty.
 */
package app.history

import android.app.Application
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.mapper.history.HistoryEntryMapper
import app.store.SettingsStore
import com.dalsanex.rtm.domain.model.history.HistoryFrom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The itinerary home lists the places searched before, kept in the user database, and forgets a deleted one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItineraryHistoryTest {
    @Test
    fun searchedPlacesAreListedUnderTheItinerarySourceUntilDeleted() {
        // The database is opened first, before the store or any use case is created.
        AppDatabaseManager.initMainDatabase(DbArgs(RuntimeEnvironment.getApplication()))
        val store = SettingsStore()
        AddHistoryUseCase(store).executeSync(AddHistoryUseCase.Params("itinerary_PLACE", "12"))
        // This entry has another prefix, so it checks that the ITINERARY read leaves it out.
        AddHistoryUseCase(store).executeSync(AddHistoryUseCase.Params("schedule_LINE", "M1"))
        val history = GetHistoryUseCase(store, HistoryEntryMapper())

        assertEquals(listOf("12"), history.executeSync(GetHistoryUseCase.Params(HistoryFrom.ITINERARY)).map { it.value })

        // The deletion goes through DeleteHistoryEntryUseCase wrapping DeleteHistoryUseCase, with
        // the same key and value that were added.
        DeleteHistoryEntryUseCase(DeleteHistoryUseCase(store))
            .executeSync(DeleteHistoryEntryUseCase.DeleteHistoryEntryParams("itinerary_PLACE", "12"))
        // The same GetHistoryUseCase instance is read again, so an empty list shows the deletion
        // reached the store it reads from.
        assertEquals(emptyList<String>(), history.executeSync(GetHistoryUseCase.Params(HistoryFrom.ITINERARY)).map { it.value })
    }
}
