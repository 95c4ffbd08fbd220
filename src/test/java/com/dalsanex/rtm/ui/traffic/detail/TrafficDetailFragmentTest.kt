package com.dalsanex.rtm.ui.traffic.detail

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.core.net.toUri
import app.common.AppPreferences
import app.common.navigateToDeepLink
import app.endpoints.ProdEndpoints
import app.endpoints.ProviderHolder
import app.res.ViewIds2
import backend.TransitBackend
import com.dalsanex.rtm.R
import com.dalsanex.rtm.ui.main.MainActivity
import com.veldalia.stub.gateway.StandInGateway
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import segments.datasource.SegmentDataSourceHello
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * A traffic alert opened from its line's row in the started app: the main screen's navigation shows it, fetched from the
 * back-end, with its title and text, and offers its line (kept by the splash screen) for push alerts.
 */
@RunWith(RobolectricTestRunner::class)
class TrafficDetailFragmentTest {
    @Test
    fun showsTheAlertAndOffersItsLine() {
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
            AppPreferences.setNewFirstTimeAppOpened(false, app)

            // the splash screen loads the lines' channels, then opens the main screen
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
            val main = Robolectric.buildActivity(MainActivity::class.java, until(20_000) { shadowOf(splash).nextStartedActivity }).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            // as a row of the line's alerts does
            main.listState.navigateToDeepLink("rtm://traffic/M1/A1".toUri())
            shadowOf(Looper.getMainLooper()).idle()
            val view = (main.supportFragmentManager.findFragmentById(ViewIds2.U6)!!.childFragmentManager.primaryNavigationFragment as TrafficDetailFragment).requireView()
            val subtitle = view.requireViewById<TextView>(R.id.webSubtitleText)
            until(5_000) { subtitle.text.takeIf { it.isNotEmpty() } }
            assertEquals("Travaux sur la ligne", subtitle.text.toString())
            assertTrue(shadowOf(view.requireViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("<body><p>Travaux sur la ligne</p></body>"))

            val offer = view.requireViewById<TextView>(R.id.webTitleText)
            assertEquals("Ajouter cette ligne et être alerté", offer.text.toString())
            offer.performClick()
            until(5_000) { SegmentDataSourceHello(app).getTags().takeIf { "M1" in it } }
        } finally {
            System.clearProperty("rtm.backend")
            SSLContext.setDefault(defaultTls)
            gateway.close()
            backend.stop()
        }
    }

    /** Runs the main looper while the app works on its own threads, until [result] gives something. */
    private fun <T : Any> until(millis: Long, result: () -> T?): T {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing came in ${millis} ms")
    }
}
