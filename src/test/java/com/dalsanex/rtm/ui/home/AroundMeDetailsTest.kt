package com.dalsanex.rtm.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.endpoints.ProdEndpoints
import app.endpoints.ProviderHolder
import app.favorite6.CheckFavorite
import app.map.MapFragment
import app.map.mapper.ParkingMapper
import app.map.usecase.GetMapParkingsUseCase
import app.res.ViewIds2
import backend.TransitBackend
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain.model.favorite.FavoriteType
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import com.dalsanex.rtm.ui.home.home.HomeFragment
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.security.dropTheBridge
import com.veldalia.stub.gateway.StandInGateway
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/** From the home tab, a parking's around-me detail shows it, and its star makes it a favourite. */
@RunWith(RobolectricTestRunner::class)
class AroundMeDetailsTest {
    @Test
    fun aParkingDetailShowsItAndItsStarMakesItAFavourite() {
        val backend = TransitBackend().start()
        val gateway = StandInGateway()
        val defaultTls = SSLContext.getDefault()
        try {
            val trusted = KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("gateway", gateway.certificate) }
            val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }
            SSLContext.setDefault(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) })
            System.setProperty("veldalia.gateway.host", "127.0.0.1")
            System.setProperty("veldalia.gateway.port", gateway.port.toString())
            System.setProperty("rtm.backend", backend.url())
            ProviderHolder.setProvider(ProdEndpoints.INSTANCE)
            AndroidKeyStoreStandIn.install()
            val app = RuntimeEnvironment.getApplication()
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val home = main.supportFragmentManager.findFragmentById(ViewIds2.U6)!!.childFragmentManager.primaryNavigationFragment as HomeFragment

            // as a parking picked on the map or in the around-me list
            val parking = GetMapParkingsUseCase(ParkingMapper()).executeSync(GetMapParkingsUseCase.Params(listOf(ParkingVo(
                "2026-12-17", "P7", "Parking du Port", "1 rue du Port", "", "", 5.37, 43.29, 1L, 200, 200, 50,
                null, "", ParkingVo.ParkingStatus.FREE, 1, null)))).single()
            home.showAroundMeDetails(120f to parking)
            shadowOf(Looper.getMainLooper()).idle()
            val detail = (home.childFragmentManager.findFragmentById(R.id.aroundMeDetailsContainer) as MapFragment).requireView()
            assertTrue(texts(detail).toString(), texts(detail).any { it.contains("Parking du Port") })

            detail.requireViewById<View>(R.id.iconImage).performClick()
            val deadline = System.currentTimeMillis() + 5_000
            while (!CheckFavorite().executeSync(CheckFavorite.Params(FavoriteType.PARKING, "P7")) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(CheckFavorite().executeSync(CheckFavorite.Params(FavoriteType.PARKING, "P7")))
        } finally {
            dropTheBridge()
            System.clearProperty("rtm.backend")
            SSLContext.setDefault(defaultTls)
            gateway.close()
            backend.stop()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
