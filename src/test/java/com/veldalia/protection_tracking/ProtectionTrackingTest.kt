package com.veldalia.protection_tracking

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.res.ResourceIdsDelta
import com.veldalia.stub.gateway.StandInGateway
import com.veldalia.stub.gateway.await
import com.veldalia.stub.gateway.trustGateway
import com.veldalia.stub.gateway.untrustGateway
import com.veldalia.utils.DeviceModelEnum
import com.veldalia.warymexternlib.ConnectionState
import com.veldalia.warymexternlib.IVeldaLiaCore
import com.veldalia.warymexternlib.VeldaLiaCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A signed-in issuer learns from its security rules that it can't track as a responder, and the responder status of
 * its rules comes back from the stand-in gateway (empty: it responds to none).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProtectionTrackingTest {

    private val gateway = StandInGateway()
    private val app = RuntimeEnvironment.getApplication()
    private val sdk = VeldaLiaCore(app)

    @Before
    fun trustTheStandIn() {
        trustGateway(gateway)
    }

    @After
    fun stop() {
        sdk.deactivate()
        untrustGateway(gateway)
    }

    @Test
    fun reportsTheUserIsNoResponderAndItsRulesStatus() {
        gateway.addUser("ana", "s3cret")
        runCatching { WorkManager.getInstance(app) }.onFailure { WorkManager.initialize(app, Configuration.Builder().build()) }
        val availableAsResponder = CopyOnWriteArrayList<Boolean>()
        val statuses = CopyOnWriteArrayList<Int>()
        ProtectionTrackingManager.protectionTrackingAvailableAsResponderFlowable.subscribe { availableAsResponder.add(it) }
        ProtectionTrackingManager.alertRulesResponderStatusFlowable.subscribe { statuses.add(it.second.size) }
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IVeldaLiaCore::class.java)) { _, _, _ -> null }
        sdk.activate(listener as IVeldaLiaCore, app.getString(ResourceIdsDelta.L4), app.getString(ResourceIdsDelta.M4).toInt(),
            DeviceModelEnum.DEVICE_MODEL_MOBILE_SDK, "RTM")
        sdk.connectUserWithMD5("ana", "s3cret", "", true)
        await("signed in") { sdk.getUserConnectionState() == ConnectionState.AUTHENTICATED && availableAsResponder.isNotEmpty() }
        assertEquals(listOf(false), availableAsResponder.distinct())

        ProtectionTrackingManager.refreshMyAlertRulesResponderStatus()
        await("responder status received") { statuses.isNotEmpty() }
        assertEquals(listOf(0), statuses)
    }
}
