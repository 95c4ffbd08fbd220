package com.dalsanex.rtm

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.common.AppPreferences
import app.endpoints.ProdEndpoints
import app.endpoints.ProviderHolder
import app.res.ViewIds2
import backend.TransitBackend
import com.dalsanex.rtm.ui.main.MainActivity
import com.veldalia.stub.gateway.StandInGateway
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * The launcher intent, with the manifest's RtmApplication, runs the splash screen's loading against the stand-in back-end
 * and opens MainActivity on its home tab; MainActivity activates the safety SDK against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val backend = TransitBackend().start()
    private val gateway = StandInGateway()
    private val defaultTls = SSLContext.getDefault()

    @Before
    fun pointAtTheStandIns() {
        val trusted = KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("gateway", gateway.certificate) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }
        SSLContext.setDefault(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) })
        System.setProperty("veldalia.gateway.host", "127.0.0.1")
        System.setProperty("veldalia.gateway.port", gateway.port.toString())
        System.setProperty("rtm.backend", backend.url())
        // the application was created before this test ran: its endpoints are chosen again with the back-end set
        ProviderHolder.setProvider(ProdEndpoints.INSTANCE)
        // the main screen's encrypted preferences keep their master key in the device's key store
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() {
        System.clearProperty("rtm.backend")
        SSLContext.setDefault(defaultTls)
        gateway.close()
        backend.stop()
    }

    @Test
    fun launcherOpensTheMainScreenOnItsHomeTab() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is RtmApplication)
        AppPreferences.setNewFirstTimeAppOpened(false, app)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        val next = awaitStarted(splash)
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ViewIds2.Y2, main.listState.currentDestination?.id)
        assertTrue(main.hasData())
    }

    /** Runs the main looper while the splash screen loads on its own threads, until it starts the next activity. */
    private fun awaitStarted(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the splash screen started nothing")
    }
}
