/*
 * First test: opens the main database, saves addresses under the work label with
 * PlaceLabelUpdater, and reads them back with FavoritePlacesLoader, expecting one work place at a
 * time. Second test: binds a custom place name through FavoritePlacesAdapter into a
 * PlaceHistoryViewHolder.
 */
package app.place

import android.app.Application
import android.widget.FrameLayout
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.favorite.ui.FavoritePlacesAdapter
import app.place.holder.PlaceHistoryViewHolder
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicReference

/** A place saved as the work place joins the favourite places; a second work place takes the label from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritePlacesTest {
    /**
     * The label is carried in the AtomicReference and the address in the string before it.
     */
    private fun place(address: String, name: String) =
        PlaceVo(null, address, AtomicReference(name), 43.29, 5.37, null, PlaceVo.Type.ADDRESS)

    @Test
    fun aPlaceSavedAsWorkIsListedUnderThatLabel() {
        AppDatabaseManager.initMainDatabase(DbArgs(RuntimeEnvironment.getApplication()))
        // The label string is the work key, and the loader hands it back as the place's name.
        PlaceLabelUpdater().executeSync(PlaceLabelUpdater.Params(place("2 bd Baille", "com.dalsanex.rtm.place.work")))
        assertEquals(listOf("2 bd Baille" to "com.dalsanex.rtm.place.work"),
            FavoritePlacesLoader().executeSync().map { it.address to it.name })

        // This is a second address under the same label; afterwards only it is listed, so the
        // first address no longer appears under the work label.
        PlaceLabelUpdater().executeSync(PlaceLabelUpdater.Params(place("9 quai du Port", "com.dalsanex.rtm.place.work")))
        assertEquals(listOf("9 quai du Port" to "com.dalsanex.rtm.place.work"),
            FavoritePlacesLoader().executeSync().map { it.address to it.name })
    }

    @Test
    fun aCustomPlaceIsListedUnderItsOwnName() {
        // Both callbacks do nothing; only the bound text is checked.
        val adapter = FavoritePlacesAdapter({}, {})
        adapter.setPlaces(listOf("Gym", ""))
        adapter.itemCount
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 1)
        // Position 1 binds "Gym", index 0 of the list given, so the adapter's positions run one
        // ahead of that list.
        adapter.onBindViewHolder(holder, 1)
        assertEquals("Gym", (holder as PlaceHistoryViewHolder).nameView.text.toString())
    }
}
