/*
 * Runs a whole alert through VeldaLiaCore against a StandInGateway created with each test
 * instance: sign-in, start, a text message, stop and deletion from the history. A proxy that
 * implements both listener interfaces records message sending statuses and the ids of terminated
 * alerts. After each step, await runs the main looper until the SDK's state, the recorded
 * callbacks or the gateway's own records show the step is done. The platform microphone gets a
 * source whose reads are paced like a device's.
 */
package com.veldalia.warymexternlib

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.res.ResourceIdsDelta
import com.veldalia.localeventmgr.SendingStatus
import com.veldalia.locmgr.LocManagerProvider
import com.veldalia.settings.LocManagerMode
import com.veldalia.sosmgr.AlertInteractionMode
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.stub.gateway.StandInGateway
import com.veldalia.stub.gateway.await
import com.veldalia.stub.gateway.trustGateway
import com.veldalia.stub.gateway.untrustGateway
import com.veldalia.utils.DeviceModelEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import java.lang.reflect.Proxy

/**
 * Through the SDK's core, a signed-in user starts an alert, writes in it, reads its summary, stops it and
 * deletes it from the history, against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GatewayAlertTest {

    private val gateway = StandInGateway()
    private val app = RuntimeEnvironment.getApplication()
    private val sdk = VeldaLiaCore(app)

    @Before
    fun trustTheStandIn() {
        trustGateway(gateway)
        // a microphone gives its 20 ms frames in real time
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Each read sleeps for one 20 ms frame and reports the whole requested size as read,
            // leaving the samples as they were.
            override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                Thread.sleep(20)
                return size
            }
        })
    }

    @After
    fun stop() {
        // The SDK is deactivated before the gateway is closed and the default TLS is given back.
        sdk.deactivate()
        untrustGateway(gateway)
    }

    /** Runs the main looper until [done] holds. */
    @Test
    fun startsAnAlertWritesInItAndStopsIt() {
        gateway.addUser("ana", "s3cret")
        // WorkManager is initialized only when getInstance finds it not yet initialized.
        runCatching { WorkManager.getInstance(app) }.onFailure { WorkManager.initialize(app, Configuration.Builder().build()) }
        // no Play services here: the alert locates the user through the platform's location manager
        LocManagerProvider.setMode(LocManagerMode.LEGACY)
        val statuses = mutableListOf<SendingStatus>()
        val terminated = mutableListOf<Long>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(IVeldaLiaCore::class.java, ISDKAlertInTransmissionListener::class.java)) { _, method, args ->
            if (method.name == "onVeldaLiaMessageStatusChanged") statuses.add((args[0] as VeldaLiaMessage).sendingStatus)
            // args[0] is the alert id and args[1] its new state; only terminations are kept.
            if (method.name == "onAlertStateChanged" && args[1] == AlertState.ALERT_TERMINATED) terminated.add(args[0] as Long)
            null
        }
        sdk.activate(listener as IVeldaLiaCore, app.getString(ResourceIdsDelta.L4), app.getString(ResourceIdsDelta.M4).toInt(),
            DeviceModelEnum.DEVICE_MODEL_MOBILE_SDK, "RTM")
        sdk.registerAlertInTransmissionListener(listener as ISDKAlertInTransmissionListener)
        sdk.connectUserWithMD5("ana", "s3cret", "", true)
        // Both the authenticated state and the protection status must hold before an alert can be
        // started.
        await("signed in and protected") { sdk.getUserConnectionState() == ConnectionState.AUTHENTICATED && sdk.getUserProtectionStatus() }

        assertTrue(sdk.startAlert(TriggerMode.SOS_BUTTON, AlertInteractionMode.MESSAGE_ONLY))
        await("alert received") { sdk.getAlertState() == AlertState.ALERT_RECEIVED && sdk.getAlertSummaryList().isNotEmpty() }
        // single() fails if the history holds more than the one alert started.
        val alert = sdk.getAlertSummaryList().single()
        assertTrue(alert.isOngoing)
        // The alert carries the user id that the gateway assigned.
        assertEquals(gateway.users.getValue("ana").id, alert.userId)

        sdk.sendMessage("I need help")
        // Waits for any SUCCESS among the statuses reported so far, not for the last one.
        await("message delivered") { SendingStatus.SUCCESS in statuses }
        assertEquals("I need help", sdk.getVeldaLiaMessageList(alert.alertId).single().text)

        sdk.stopAlert()
        await("alert stopped") { sdk.getAlertState() == AlertState.ALERT_TERMINATED && sdk.getAlertSummaryList().none { it.isOngoing } && terminated.isNotEmpty() }
        // the listener is told which alert ended
        assertEquals(setOf(alert.alertId), terminated.toSet())

        sdk.deleteAlert(alert.alertId)
        await("alert deleted") { sdk.getAlertSummaryList().isEmpty() }
        // The gateway's events are read under its lock. optLong gives 0 for an event without that
        // key, so such events never match a non-zero alert id.
        await("alert removed from the gateway") { synchronized(gateway) { gateway.events.none { it.parameters.optLong("SOSctxId") == alert.alertId } } }
    }
}
