package app.favorites3

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.favorite2.AddFavoriteUseCase
import app.ui.binding.ConstraintSectionsBinding
import app.ui.binding.CoordinatorMotionBinding
import com.dalsanex.rtm.openMain
import com.dalsanex.rtm.ui.home.home.HomeFragment
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.splashscreen.screen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's favourite stops: a stop saved as a favourite is shown with its line and next passages, and an unknown one is left out. */
@RunWith(RobolectricTestRunner::class)
class HomeFavoriteSchedulesTest {
    @get:Rule val started = StartedApp()

    @Test
    fun favouriteStopsAreShownWithTheirLine() {
        AddFavoriteUseCase().executeSync(AddFavoriteUseCase.Params("M1_00000002_1"))
        AddFavoriteUseCase().executeSync(AddFavoriteUseCase.Params("X9_Nowhere_1"))
        val home = openMain().get().screen() as HomeFragment
        val stops = ConstraintSectionsBinding.bind(CoordinatorMotionBinding.bind(home.requireView()).compatRow.getChildAt(0)).rvManagementFavorites

        // the network's header, then the stop's one row: its name, terminus, next two passages and line
        val deadline = System.currentTimeMillis() + 5_000
        while (texts(stops).size < 6 && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(stops)
        assertEquals(listOf("RTM", "Vieux Quai", "vers Parc Sud", "M1"), shown.slice(listOf(0, 1, 2, 5)))
        assertEquals(shown.toString(), 6, shown.size)
    }

    /** A parking saved as a favourite (by its code) is shown by its name from the transport database. */
    @Test
    fun favouriteParkingIsShownWithItsName() {
        app.favorite6.FindFavorite().executeSync(app.favorite6.FindFavorite.Params("PARKING", "PGC", null))
        val home = openMain().get().screen() as HomeFragment
        val parkings = ConstraintSectionsBinding.bind(CoordinatorMotionBinding.bind(home.requireView()).compatRow.getChildAt(1)).rvManagementFavorites
        val deadline = System.currentTimeMillis() + 5_000
        while (texts(parkings).isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Gare Centrale", texts(parkings).firstOrNull())
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
