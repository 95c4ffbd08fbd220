/*
 * Opens the main database under Robolectric and uses its generated queries directly.
 */
package app.database3

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The user database is created from its schema and keeps what the app saves in it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDatabaseTest {
    @Test
    fun aSavedPlaceAndFavouriteAreReadBack() {
        AppDatabaseManager.initMainDatabase(DbArgs(RuntimeEnvironment.getApplication()))
        val store = AppDatabaseManager.databaseApp.queries

        store.saveLocation("1 rue du Port", "Maison", 43.29, 5.37, null, 2L, null)
        // The mapper keeps id, address, label, poi id and point type; in the fresh database the
        // first row gets id 1, and the null poi id and point type 2 come back as saved.
        val place = store.queryBlaBlaRides("Maison") { id, address, label, _, _, poiId, pointType, _ ->
            listOf(id, address, label, poiId, pointType)
        }.executeAsOne()
        assertEquals(listOf(1L, "1 rue du Port", "Maison", null, 2L), place)

        store.updateVehicleStatus("M1", "line", 0L)
        // After the one vehicle status update, observeLastUpdate yields the single value 1.
        assertEquals(1L, store.observeLastUpdate().executeAsOne())
    }
}
