package com.dalsanex.rtm.ui.home

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.favorite2.AddFavoriteUseCase
import app.place.FavoritePlacesLoader
import app.res.ViewIds2
import app.ui.binding.AppBarBinding
import app.ui.binding.ConstraintSectionsBinding
import app.ui.binding.CoordinatorMotionBinding
import app.ui.binding.SearchBinding
import backend.TransitBackend
import backend.leave
import backend.pointAt
import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo
import com.dalsanex.rtm.openMain
import com.dalsanex.rtm.ui.favorite.add.place.AddFavoritePlaceFragment
import com.dalsanex.rtm.ui.home.home.HomeFragment
import com.dalsanex.rtm.ui.home.management.FavoriteManagementFragment
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.security.dropTheBridge
import com.veldalia.stub.gateway.StandInGateway
import com.veldalia.stub.gateway.trustGateway
import com.veldalia.stub.gateway.untrustGateway
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the home tab: a home found by address search joins the favourite places; its favourite stops lead to the management screen, which lists their network. */
@RunWith(RobolectricTestRunner::class)
class FavoritesManagementTest {
    private val backend = TransitBackend().start()
    private val gateway = StandInGateway()

    @Before
    fun pointAtTheStandIns() {
        trustGateway(gateway)
        pointAt(backend)
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() {
        dropTheBridge()
        untrustGateway(gateway)
        leave(backend)
    }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(ViewIds2.U6)!!.childFragmentManager.primaryNavigationFragment!!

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
        await { results.findViewHolderForAdapterPosition(1) }.itemView.performClick()

        val saved = await { FavoritePlacesLoader().executeSync().singleOrNull() }
        assertEquals("12 Quai du Port (Marseille)" to FavoritePlaceVo.FavoritePlaceType.HOME,
            saved.address to FavoritePlaceVo.FavoritePlaceType.getFavoritePlaceTypeFromName(saved.name))
        assert(main.screen() is HomeFragment)
    }

    @Test
    fun theHomesFavouriteStopsOpenTheManagementScreen() {
        AddFavoriteUseCase().executeSync(AddFavoriteUseCase.Params("M1_Port Nord_0", 1))
        AddFavoriteUseCase().executeSync(AddFavoriteUseCase.Params("M1_Parc Sud_0", 2))
        val main = openMain().get()
        val home = main.screen() as HomeFragment
        val stops = { ConstraintSectionsBinding.bind(CoordinatorMotionBinding.bind(home.requireView()).compatRow.getChildAt(0)) }
        await { stops().barBinding.tvModifBtn.takeIf { it.isShown } }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val section = ConstraintSectionsBinding.bind(AppBarBinding.bind((main.screen() as FavoriteManagementFragment).requireView()).contentLayout.getChildAt(0))
        // the network's header, then its stops
        val shown = await { texts(section.rvManagementFavorites).lines().filter { it.isNotBlank() }.takeIf { it.isNotEmpty() } }
        assertEquals("RTM", shown.first())
        assert("Port Nord" in shown) { shown }
    }

    private fun texts(view: View): String = when (view) {
        is android.widget.TextView -> view.text.toString() + "\n"
        is android.view.ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
