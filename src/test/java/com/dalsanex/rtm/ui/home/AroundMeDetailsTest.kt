package com.dalsanex.rtm.ui.home

import android.os.Looper
import android.view.View
import app.favorite6.CheckFavorite
import app.map.MapFragment
import app.map.mapper.ParkingMapper
import app.map.usecase.GetMapParkingsUseCase
import app.ui.binding.CoordinatorMotionBinding
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleVo
import com.dalsanex.rtm.domain_android.model.map.AroundMeDetails
import com.dalsanex.rtm.ui.home.home.HomeFragment
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.splashscreen.screen
import com.dalsanex.rtm.ui.splashscreen.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the home tab: a parking's around-me detail shows it and its star makes it a favourite and takes it out again; a car-share vehicle is booked in the partner's app. */
@RunWith(RobolectricTestRunner::class)
class AroundMeDetailsTest {
    @get:Rule val app = StartedApp()
    private lateinit var main: MainActivity

    @Before
    fun openTheHomeTab() {
        main = app.main()
    }

    /** Shows [point]'s detail as a point picked on the map or in the around-me list does. */
    private fun showDetail(point: AroundMeDetails): Pair<HomeFragment, View> {
        val home = main.screen() as HomeFragment
        home.showAroundMeDetails(120f to point)
        shadowOf(Looper.getMainLooper()).idle()
        return home to (home.childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as MapFragment).requireView()
    }

    @Test
    fun aParkingDetailShowsItAndItsStarAddsAndRemovesTheFavourite() {
        val parking = GetMapParkingsUseCase(ParkingMapper()).executeSync(GetMapParkingsUseCase.Params(listOf(ParkingVo(
            "2026-12-17", "P7", "Parking du Port", "1 rue du Port", "", "", 5.37, 43.29, 1L, 200, 200, 50,
            null, "", ParkingVo.ParkingStatus.FREE, 1, null)))).single()
        val detail = showDetail(parking).second
        assertTrue(texts(detail).toString(), texts(detail).any { it.contains("Parking du Port") })

        // the star makes the parking a favourite, and a second tap takes it out
        for (favourite in listOf(true, false)) {
            detail.requireViewById<View>(R.id.iconImage).performClick()
            val deadline = System.currentTimeMillis() + 5_000
            while (CheckFavorite().executeSync(CheckFavorite.Params(FavoriteType.PARKING, "P7")) != favourite && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(favourite, CheckFavorite().executeSync(CheckFavorite.Params(FavoriteType.PARKING, "P7")))
        }
    }

    @Test
    fun aCarShareVehicleIsBookedInThePartnersApp() {
        val home = showDetail(DravetorVehicleVo("Citadine", true, "", 80, 43.29, 5.37, false, "AB-123-CD", "Zoe", 9, 42)).first
        CoordinatorMotionBinding.bind(home.requireView()).fabAroundMeDetails.performClick()
        app.idle()
        // leaving the app is confirmed once
        app.confirm()
        val link = shadowOf(main).nextStartedActivity.data!!
        assertEquals("dravetor" to "42", link.scheme to link.getQueryParameter("stationId"))
    }
}
