/*
 * Signs a user in through the SDK on the StandInGateway that SdkOnStandIn sets up and trusts. It
 * watches two flowables of ProtectionTrackingManager: whether the user can track as a responder,
 * and the responder status of its alert rules. The subscriptions are made before activation so
 * that no early emission is missed. Values go into thread-safe lists because they arrive while
 * await runs the main looper.
 */
package com.veldalia.protection_tracking

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.res.ResourceIdsDelta
import com.veldalia.stub.gateway.SdkOnStandIn
import com.veldalia.stub.gateway.await
import com.veldalia.utils.DeviceModelEnum
import com.veldalia.warymexternlib.ConnectionState
import com.veldalia.warymexternlib.IVeldaLiaCore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    @get:Rule val standIn = SdkOnStandIn()
    private val gateway = standIn.gateway
    private val app = standIn.app
    private val sdk = standIn.sdk

    @Test
    fun reportsTheUserIsNoResponderAndItsRulesStatus() {
        gateway.addUser("ana", "s3cret")
        // WorkManager.getInstance throws when WorkManager was never initialized, so it is
        // initialized with a default configuration only in that case.
        runCatching { WorkManager.getInstance(app) }.onFailure { WorkManager.initialize(app, Configuration.Builder().build()) }
        val availableAsResponder = CopyOnWriteArrayList<Boolean>()
        val statuses = CopyOnWriteArrayList<Int>()
        ProtectionTrackingManager.protectionTrackingAvailableAsResponderFlowable.subscribe { availableAsResponder.add(it) }
        ProtectionTrackingManager.alertRulesResponderStatusFlowable.subscribe { statuses.add(it.second.size) }
        // The listener answers every callback with null and records nothing.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IVeldaLiaCore::class.java)) { _, _, _ -> null }
        sdk.activate(listener as IVeldaLiaCore, app.getString(ResourceIdsDelta.L4), app.getString(ResourceIdsDelta.M4).toInt(),
            DeviceModelEnum.DEVICE_MODEL_MOBILE_SDK, "RTM")
        sdk.connectUserWithMD5("ana", "s3cret", "", true)
        await("signed in") { sdk.getUserConnectionState() == ConnectionState.AUTHENTICATED && availableAsResponder.isNotEmpty() }
        // distinct() equal to [false] means every emission so far was false.
        assertEquals(listOf(false), availableAsResponder.distinct())

        // The refresh is asked for only after sign-in, so the status emission below follows it.
        ProtectionTrackingManager.refreshMyAlertRulesResponderStatus()
        await("responder status received") { statuses.isNotEmpty() }
        // There was exactly one emission, and its second item was empty.
        assertEquals(listOf(0), statuses)
    }
}
