/*
 * Adds favourites of two types to ValueTypeStore over the main database. It checks that favOrder
 * counts from 0 within each type, that saveFavorite with a new order moves a line after the other,
 * and that findFavorite finds it by value, type and that order.
 */
package app.store

import android.app.Application
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.db.FavoriteDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A new favourite goes after the last one of its type; a saved order moves it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValueTypeStoreTest {
    @Test
    fun favouritesKeepTheirOrderWithinTheirType() {
        AppDatabaseManager.initMainDatabase(DbArgs(RuntimeEnvironment.getApplication()))
        val store = ValueTypeStore()
        store.addFavorite("M1", "line")
        store.addFavorite("Vieux Quai", "station")
        store.addFavorite("M2", "line")
        // Vieux Quai, a station, was added between the two lines, yet M2 gets order 1, so orders
        // count within a type.
        assertEquals(listOf("M1" to 0L, "M2" to 1L), store.findByType("line").map { (it as FavoriteDb).value to it.favOrder })

        // Order 2 puts M1 after M2, which kept order 1.
        store.saveFavorite("M1", "line", 2L)
        assertEquals(listOf("M2", "M1"), store.findByType("line").map { (it as FavoriteDb).value })
        assertEquals("M1", (store.findFavorite("M1", "line", 2) as FavoriteDb).value)
    }
}
