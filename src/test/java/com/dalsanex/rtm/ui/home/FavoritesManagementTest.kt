package com.dalsanex.rtm.ui.home

import android.graphics.PixelFormat
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.favorite2.AddFavoriteUseCase
import app.favorite2.GetFavoriteSchedulesUseCase
import app.favorites.ScheduleItemViewHolder
import app.favorites.ScheduleSectionViewHolder
import app.place.FavoritePlacesLoader
import app.ui.MenuItem
import app.ui.binding.AppBarBinding
import app.ui.binding.ConstraintSectionsBinding
import app.ui.binding.CoordinatorMotionBinding
import app.ui.binding.ImageTextRowBinding
import app.ui.binding.SearchBinding
import app.ui.binding.TwoImageBinding
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.openMain
import com.dalsanex.rtm.ui.favorite.add.place.AddFavoritePlaceFragment
import com.dalsanex.rtm.ui.home.home.HomeFragment
import com.dalsanex.rtm.ui.home.management.FavoriteManagementFragment
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.permissions.list.PermissionsActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.splashscreen.screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import traffic.ui.DividerDecoration
import viewholder.PlaceViewHolder

/**
 * From the home tab: a home found by address search joins the favourite places, and leaves them from the management screen; its favourite stops lead, by the
 * edit button, to the management screen, which lists their network, and where a stop dragged by its handle and a stop removed stay so on the home; their
 * line's colour tints no later window.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesManagementTest {
    @get:Rule val started = StartedApp()


    private fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        return what()!!
    }

    @Test
    fun aHomeFoundByAddressSearchJoinsTheFavouritePlaces() {
        val main = openMain().get()
        (main.screen() as HomeFragment).presenter.onFavoritePlaceTypeClick(FavoritePlaceVo.FavoritePlaceType.HOME)
        shadowOf(Looper.getMainLooper()).idle()
        val search = SearchBinding.bind((main.screen() as AddFavoritePlaceFragment).requireView())
        search.searchInput.setText("quai du")
        val results = search.resultsList as RecyclerView
        // a header, then the address found
        await { results.findViewHolderForAdapterPosition(1) as? PlaceViewHolder }.itemView.performClick()

        val saved = await { FavoritePlacesLoader().executeSync().singleOrNull() }
        assertEquals("12 Quai du Port (Marseille)" to FavoritePlaceVo.FavoritePlaceType.HOME,
            saved.address to FavoritePlaceVo.FavoritePlaceType.getFavoritePlaceTypeFromName(saved.name))
        // the home's places list shows the home, then the work and add-more slots
        assertEquals(listOf("Home", "Shortcut work", "Add more favorite place"),
            await { texts(homeSection(main, 2).rvManagementFavorites).lines().filter { it.isNotBlank() }.takeIf { "Home" in it } })
        // the management screen's places (its third section) remove it, once confirmed
        await { homeSection(main, 2).barBinding.tvModifBtn.takeIf { it.isShown } }.performClick()
        started.idle()
        val places = ConstraintSectionsBinding.bind(AppBarBinding.bind((main.screen() as FavoriteManagementFragment).requireView()).contentLayout.getChildAt(2))
        val home = await { (places.rvManagementFavorites.findViewHolderForAdapterPosition(0) as? ScheduleSectionViewHolder)?.favoriteRecycler?.getChildAt(0) }
        TwoImageBinding.bind(home).secondImage.performClick()
        started.confirm()
        await { FavoritePlacesLoader().executeSync().takeIf { it.isEmpty() } }
    }

    @Test
    fun theHomesFavouriteStopsAreMovedAndRemovedInTheManagementScreen() {
        val stops = listOf("Port Nord", "Vieux Quai", "Parc Sud")
        // each saved by its code
        listOf("00000001", "00000002", "00000004").forEachIndexed { i, code -> AddFavoriteUseCase().executeSync(AddFavoriteUseCase.Params("M1_${code}_1", i + 1)) }
        val main = openMain().get()
        // the edit button shows its word, of a finger's size, and is tapped
        val edit = await { homeSection(main).barBinding.tvModifBtn.takeIf { it.isShown && it.width > 0 } }
        assertTrue(minOf(edit.width, edit.height) >= 48 * main.resources.displayMetrics.density)
        started.clickText(main, main.getString(R.string.favorites_edit))
        val section = ConstraintSectionsBinding.bind(AppBarBinding.bind((main.screen() as FavoriteManagementFragment).requireView()).contentLayout.getChildAt(0))
        // the network's header, then its stops
        val shown = await { texts(section.rvManagementFavorites).lines().filter { it.isNotBlank() }.takeIf { it.isNotEmpty() } }
        assertEquals("RTM", shown.first())
        assert("Port Nord" in shown) { shown }

        val list = await { (section.rvManagementFavorites.findViewHolderForAdapterPosition(0) as? ScheduleSectionViewHolder)
            ?.favoriteRecycler?.takeIf { it.childCount == 3 && it.getChildAt(0).height > 0 } }
        fun row(stop: String) = (0 until 3).map { list.findViewHolderForAdapterPosition(it) as ScheduleItemViewHolder }.first { it.stationNameView.text == stop }
        // Port Nord, held by its handle, dragged below Vieux Quai
        val dragged = row("Port Nord")
        val x = dragged.dragView.left + dragged.dragView.width / 2f
        val y = dragged.itemView.top + dragged.dragView.top + dragged.dragView.height / 2f
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, y)
        val to = y + row("Vieux Quai").itemView.bottom - dragged.itemView.bottom + dragged.itemView.height / 4f
        for (at in listOf(y + 1, to, to)) touch(MotionEvent.ACTION_MOVE, at)
        touch(MotionEvent.ACTION_UP, to)
        started.idle()
        // Parc Sud removed by its button, once confirmed
        ImageTextRowBinding.bind(row("Parc Sud").itemView).imageTwo.performClick()
        started.confirm()

        val kept = listOf("Vieux Quai", "Port Nord")
        assertEquals(kept, await { GetFavoriteSchedulesUseCase().executeSync().first.map { it.networkPointName }.takeIf { it.size == 2 } })
        // the section, drawn again without the stop, keeps one divider under its rows
        assertEquals(1, await { section.rvManagementFavorites.getChildAt(0)?.findViewById<RecyclerView>(R.id.recyclerViewFavorite)
            ?.takeIf { it.childCount == 2 } }.let { l -> (0 until l.itemDecorationCount).count { l.getItemDecorationAt(it) is DividerDecoration } })
        main.onBackPressedDispatcher.onBackPressed()
        // the home's list shows its network, then both stops in their new order
        assertEquals(listOf("RTM") + kept, await { texts(homeSection(main).rvManagementFavorites).lines()
            .filter { it == "RTM" || it in stops }.takeIf { it.size == 3 } })
        // their line's colour stays on their rows: a later window is drawn untinted
        val permissions = started.fromDrawer(MenuItem.SeventhSectionThirdItem, PermissionsActivity::class.java)
        assertEquals(PixelFormat.OPAQUE, permissions.window.decorView.background.opacity)
    }

    /** The home's favourites section: 0 its stops, 1 its parkings, 2 its places. */
    private fun homeSection(main: MainActivity, at: Int = 0) =
        ConstraintSectionsBinding.bind(CoordinatorMotionBinding.bind((main.screen() as HomeFragment).requireView()).compatRow.getChildAt(at))

    private fun texts(view: View): String = when (view) {
        is android.widget.TextView -> view.text.toString() + "\n"
        is android.view.ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
