package com.veldalia.stub.gateway

import android.app.Application
import android.os.Looper
import com.veldalia.gtwinterface.GatewayClientManager
import com.veldalia.warymexternlib.VeldaLiaCore
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.security.KeyStore
import java.time.Duration
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/** Trusts [gateway]'s certificate by default and points the SDK at it. */
fun trustGateway(gateway: StandInGateway) {
    val trusted = KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("gateway", gateway.certificate) }
    val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }
    SSLContext.setDefault(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) })
    System.setProperty("veldalia.gateway.host", "127.0.0.1")
    System.setProperty("veldalia.gateway.port", gateway.port.toString())
}

/** Gives the default TLS back and closes [gateway]. */
fun untrustGateway(gateway: StandInGateway) {
    SSLContext.setDefault(SSLContext.getInstance("Default"))
    gateway.close()
}

/** The safety SDK on the test's application, its gateway a stand-in trusted for the test; the SDK is deactivated after. */
class SdkOnStandIn : ExternalResource() {
    val gateway = StandInGateway()
    val app: Application = RuntimeEnvironment.getApplication()
    val sdk = VeldaLiaCore(app)

    override fun before() = trustGateway(gateway)

    override fun after() {
        sdk.deactivate()
        awaitTheLinkDown()
        untrustGateway(gateway)
    }
}

/** Runs the SDK until its link to the gateway, one per process, is down: the next sign-in connects only once it is. */
fun awaitTheLinkDown() {
    val link = GatewayClientManager.get()
    val field = { name: String -> GatewayClientManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(link) }
    await("link down", 20_000) { field("socketThread") == null && field("status") == GatewayClientManager.GatewayClientStatus.disconnected }
}

/**
 * Runs the main looper while the SDK talks to the gateway on its own threads, until [done] or [millis] have passed; its clock
 * follows the time passed, so that the SDK's timers fire as on a device.
 */
fun await(what: String, millis: Long = 60_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
    assertTrue(what, done())
}
