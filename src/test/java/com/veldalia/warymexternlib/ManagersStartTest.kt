/*
 * Activates the SDK the way its host app does, and signs a user in against the StandInGateway from
 * SdkOnStandIn. It then reaches into the managers the core started, often through reflection on
 * private fields and methods, to check their state. The gateway is set up before activation: a
 * user and, where needed, the trigger modes of its alert rule. The gateway's records of tracking
 * and events are read under its lock to check what the SDK sent. Waits run the main looper through
 * await so that the SDK's timers and callbacks advance.
 */
package com.veldalia.warymexternlib

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.res.ResourceIdsDelta
import com.veldalia.base.ManagerBase
import com.veldalia.callmgr.ptt.PttManager
import com.veldalia.checkpointmgr.CheckpointManager
import com.veldalia.crisismgr.Crisis
import com.veldalia.crisismgr.CrisisHandler
import com.veldalia.crisismgr.CrisisManager
import com.veldalia.database.VeldaLiaDatabase
import com.veldalia.gtwinterface.enums.AlertGroupRole
import com.veldalia.gtwinterface.messages.crisis.MsgCrisisStartResp
import com.veldalia.gtwinterface.messages.incident.MsgIncidentCreateResp
import com.veldalia.health.HealthManager
import com.veldalia.incidentmgr.Incident
import com.veldalia.incidentmgr.IncidentForm
import com.veldalia.incidentmgr.IncidentManager
import com.veldalia.localdbmgr.dbObjects.AlertRule
import com.veldalia.localdbmgr.dbObjects.RoleInGroup
import com.veldalia.localeventmgr.LocalEventManager
import com.veldalia.locmgr.LocManagerPlayServices
import com.veldalia.locmgr.LocManagerProvider
import com.veldalia.securityrulemgr.ISecurityRulesListener
import com.veldalia.securityrulemgr.SecurityRulesHandler
import com.veldalia.securityrulemgr.SecurityRulesManager
import com.veldalia.sostriggermgr.TriggerMode
import com.veldalia.sostriggermgr.motiondetection.MotionHandler
import com.veldalia.sostriggermgr.motiondetection.MotionState
import com.veldalia.sostriggermgr.verticality.VerticalityManager
import com.veldalia.sostriggermgr.verticality.VerticalityState
import com.veldalia.stub.gateway.SdkOnStandIn
import com.veldalia.stub.gateway.StandInGateway
import com.veldalia.stub.gateway.await
import com.veldalia.utils.DeviceModelEnum
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPowerManager
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * From activate() and a sign-in against the stand-in gateway, the managers that the core starts run, and the trigger
 * modes follow the alert rule's: an always-on mode is switched on and can't be switched off, a mode the rule leaves out
 * is refused, an allowed one switches the motion detector on and off; each switch is tracked at the gateway.
 * A crisis started at the gateway goes on until its stop is answered and its end arrives. An incident is sent only
 * with its rule. The rules look up their groups before they are ready, and a sign-out tells their listeners they no
 * longer are. Leaving the verticality suspicion releases the rules handler it took. Without Play services, the
 * location client's failed connection is retried after an interval.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManagersStartTest {

    @get:Rule val standIn = SdkOnStandIn()
    private val gateway = standIn.gateway
    private val app = standIn.app
    private val sdk = standIn.sdk

    /** Activates the SDK as MainActivity does. */
    private fun activate() {
        // WorkManager is initialized only when getInstance finds it not yet initialized.
        runCatching { WorkManager.getInstance(app) }.onFailure { WorkManager.initialize(app, Configuration.Builder().build()) }
        // The listener answers every callback with null.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IVeldaLiaCore::class.java)) { _, _, _ -> null }
        sdk.activate(listener as IVeldaLiaCore, app.getString(ResourceIdsDelta.L4), app.getString(ResourceIdsDelta.M4).toInt(),
            DeviceModelEnum.DEVICE_MODEL_MOBILE_SDK, "RTM")
    }

    @Test
    fun startsTheManagersAndFollowsTheAlertRulesTriggerModes() {
        gateway.addUser("ana", "s3cret")
        // There are two rule entries, only the first of them always on.
        gateway.triggerModes = """[{"key":"SOS_TRIGGERMODE_ONOFF","enabled":true,"showOnMainActivity":false,"alwaysOn":true},
            {"key":"SOS_TRIGGERMODE_IMMOBILITY_PHONE","enabled":true,"showOnMainActivity":false,"alwaysOn":false}]"""
        activate()
        // isInstantiated is not public on CrisisManager, so it is reached by reflection and
        // invoked with a null receiver, as a static method.
        val crisisStarted = CrisisManager::class.java.getDeclaredMethod("isInstantiated").apply { isAccessible = true }
        // There are eight checks: seven managers report themselves started and the SDK reports
        // itself activated.
        assertEquals(listOf(true, true, true, true, true, true, true, true), listOf(SecurityRulesManager.isInstantiated(),
            LocalEventManager.isInstantiated, LocManagerProvider.isInstantiated(), PttManager.isInstantiated(),
            HealthManager.isInstantiated(), CheckpointManager.isInstantiated(), crisisStarted.invoke(null), sdk.isActivated()))

        sdk.connectUserWithMD5("ana", "s3cret", "", true)
        // The two keys in triggerModes show up as these two allowed modes once the rules are
        // downloaded.
        await("signed in with the rule's trigger modes") {
            sdk.getUserProtectionStatus() && sdk.getCurrentAllowedTriggerModeList() == setOf(TriggerMode.WATCH_ON_OFF, TriggerMode.WATCH_IMMOBILITY)
        }
        // The always-on mode switches on by itself, with no call from the test.
        await("the always-on mode switched on") { sdk.isTriggerModeEnabled(TriggerMode.ON_OFF) }
        // Switching the always-on mode off is refused with 2, distinct from the 1 given for a mode
        // the rule leaves out.
        assertEquals(2, sdk.enableTriggerMode(TriggerMode.ON_OFF, false))
        assertEquals(1, sdk.enableTriggerMode(TriggerMode.HEART_RATE, true))

        // 0 is returned for a mode the rule allows, and the motion detector's status follows each
        // switch.
        assertEquals(0, sdk.enableTriggerMode(TriggerMode.PHONE_IMMOBILITY, true))
        assertNotEquals(MotionState.OFF, MotionHandler().status)
        assertEquals(0, sdk.enableTriggerMode(TriggerMode.PHONE_IMMOBILITY, false))
        assertEquals(MotionState.OFF, MotionHandler().status)
        // The automatic switch-on of ON_OFF and the two immobility switches make three records.
        // The refused calls add none.
        await("switches tracked") { synchronized(gateway) { gateway.tracking.size == 3 } }
        // The records keep the order of the switches: the mode's value paired with on or off.
        assertEquals(listOf(TriggerMode.ON_OFF.value to true, TriggerMode.PHONE_IMMOBILITY.value to true,
            TriggerMode.PHONE_IMMOBILITY.value to false), synchronized(gateway) { gateway.tracking.toList() })
    }

    @Test
    fun switchingAnotherModeWhileImmobilityIsOnKeepsOneWakeLock() {
        gateway.addUser("ana", "s3cret")
        gateway.triggerModes = """[{"key":"SOS_TRIGGERMODE_IMMOBILITY_PHONE","enabled":true,"showOnMainActivity":false,"alwaysOn":false},
            {"key":"SOS_TRIGGERMODE_BTPANICBUTTONPRESS","enabled":true,"showOnMainActivity":false,"alwaysOn":false}]"""
        activate()
        sdk.connectUserWithMD5("ana", "s3cret", "", true)
        // Only WATCH_IMMOBILITY is allowed, although both keys in triggerModes are enabled.
        await("signed in with the rule's trigger modes") { sdk.getCurrentAllowedTriggerModeList() == setOf(TriggerMode.WATCH_IMMOBILITY) }
        assertEquals(0, sdk.enableTriggerMode(TriggerMode.PHONE_IMMOBILITY, true))
        // This is the lock taken when immobility was switched on; it is kept to check after the
        // other switches.
        val wakeLock = ShadowPowerManager.getLatestWakeLock()
        assertEquals(0, sdk.enableTriggerMode(TriggerMode.PANIC_BUTTON_PRESS, true))
        assertEquals(0, sdk.enableTriggerMode(TriggerMode.PHONE_IMMOBILITY, false))
        // The lock taken for immobility is released even though another mode was switched on in
        // between.
        assertFalse(wakeLock.isHeld)
    }

    @Test
    fun aCrisisStartedAtTheGatewayGoesOnUntilItsStopEnds() {
        gateway.addUser("ana", "s3cret")
        activate()
        sdk.connectUserWithMD5("ana", "s3cret", "", true)
        await("signed in") { sdk.getUserConnectionState() == ConnectionState.AUTHENTICATED && sdk.getUserProtectionStatus() }
        // The handler is registered so that it receives crisis messages, and it is deregistered at
        // the end.
        val crises = CrisisHandler().apply { registerHandler() }
        val started = CopyOnWriteArrayList<MsgCrisisStartResp>()
        // The crisis is started with 7, which comes back below as the crisis's rule id.
        crises.startCrisis(7, 1, emptyList()).subscribe { response -> started.add(response) }
        await("crisis going on") { started.isNotEmpty() && crises.isCrisisOngoing() }
        // valueAt(0) takes the first live crisis, the only one started.
        val crisis = crises.getCrisisList().liveCrisisMap().valueAt(0)
        // The answer's result, the crisis state and the rule id are checked together in one list.
        assertEquals(listOf(1, Crisis.STATE_ONGOING.toInt(), 7), listOf(started[0].result().toInt(), crisis.status().toInt(), crisis.ruleId().objectDbId()))

        crises.stopCrisis(crisis.id())
        // The state changes at once, before the gateway answers the stop request.
        assertEquals(Crisis.STATE_WAITFORSEND_CRISISSTOPREQ, crisis.status())
        // The non-null assertion fails if the crisis is no longer known by its id.
        await("crisis ended") { !crises.isCrisisOngoing() && crises.getCrisis(crisis.id())!!.isTerminated }
        // Deregistering keeps this handler from receiving messages after the test.
        crises.deregisterHandler()
    }

    @Test
    fun anIncidentWithItsRuleReachesTheGatewayAndOneWithoutIsRefused() {
        gateway.addUser("ana", "s3cret")
        activate()
        sdk.connectUserWithMD5("ana", "s3cret", "", true)
        await("signed in") { sdk.getUserConnectionState() == ConnectionState.AUTHENTICATED && sdk.getUserProtectionStatus() }
        val results = CopyOnWriteArrayList<Any>()
        // Without an incidentRuleId, the incident is expected to be refused.
        IncidentManager.sendIncident(Incident(Incident.Type.CLASSIC, IncidentForm(title = "Broken lift")), emptyList())
            .subscribe({ results.add(it) }, { results.add(it) })
        IncidentManager.sendIncident(Incident(Incident.Type.CLASSIC, IncidentForm(title = "Broken light"), incidentRuleId = 3), emptyList())
            .subscribe({ results.add(it) }, { results.add(it) })
        // The checks by index rely on the refusal arriving before the gateway's answer.
        await("both answered") { results.size == 2 }
        assertTrue(results[0] is IllegalArgumentException)
        assertEquals(MsgIncidentCreateResp.Result.SUCCESS, (results[1] as MsgIncidentCreateResp).result)
        // single() also shows that the refused incident never reached the gateway.
        val reported = synchronized(gateway) { gateway.events.single { it.type == StandInGateway.INCIDENT }.parameters }
        assertEquals(3, reported.getInt("incidentRuleId"))
        // The content parameter is a JSON string that holds the form's fields.
        assertEquals("Broken light", JSONObject(reported.getString("content")).getString("title"))
    }

    @Test
    fun signingOutTellsTheRulesListenersTheRulesAreNoLongerReady() {
        gateway.addUser("ana", "s3cret")
        activate()
        val states = CopyOnWriteArrayList<SecurityRulesManager.State>()
        // The handler is registered before sign-in, so its listener receives every state change.
        val rules = SecurityRulesHandler().apply { registerHandler() }
        rules.mapCallbackInterface(object : ISecurityRulesListener {
            override fun onSecurityStatusChanged(newState: SecurityRulesManager.State) { states.add(newState) }
        })
        sdk.connectUserWithMD5("ana", "s3cret", "", true)
        await("signed in") { sdk.getUserProtectionStatus() }
        sdk.disconnectUser()
        // Only the last state reported matters, and the wait here is capped at 10 s.
        await("told the rules are no longer ready", 10_000) { states.lastOrNull() == SecurityRulesManager.State.INIT }
        rules.deregisterHandler()
    }

    @Test
    fun theAlertRulesGroupsAreLookedUpBeforeTheRulesAreReady() {
        gateway.addUser("ana", "s3cret")
        activate()
        // the user's rule as stored, naming a group the gateway doesn't have
        val version = StandInGateway::class.java.getDeclaredField("alertRuleChangeInc").apply { isAccessible = true }.getInt(gateway)
        VeldaLiaDatabase.getInstance().insert(AlertRule().apply {
            // The rule names group 9 under the ISSUER role.
            id = 1; changeInc = version; groupsByRoleList = arrayListOf(RoleInGroup(AlertGroupRole.ISSUER.value, 9, 1)) })
        sdk.connectUserWithMD5("ana", "s3cret", "", true)
        await("signed in") { sdk.getUserProtectionStatus() }
        val failedGroups = SecurityRulesManager::class.java.getDeclaredField("groupIdInErrorList").apply { isAccessible = true }
        // The failed lookup leaves group 9 in the manager's private list of groups in error.
        assertEquals(listOf(9), failedGroups.get(SecurityRulesManager.get()))
    }

    @Test
    fun leavingTheVerticalitySuspicionReleasesItsRulesHandler() {
        activate()
        // The handler list of the SecurityRulesManager singleton is read live, so the count after
        // the state changes is taken from the same list.
        val handlers = ManagerBase::class.java.getDeclaredField("handlerList").apply { isAccessible = true }.get(SecurityRulesManager.get()) as List<*>
        val before = handlers.size
        VerticalityManager.get().goToState(VerticalityState.SUSPICION)
        VerticalityManager.get().goToState(VerticalityState.OFF)
        // An equal count shows that the handler taken on SUSPICION was removed on the way back to
        // OFF.
        assertEquals(before, handlers.size)
    }

    @Test
    fun withoutPlayServicesTheLocationClientIsRetriedAfterAnIntervalNotAtOnce() {
        activate()
        val locations = LocManagerPlayServices.get()
        // The private client field is read by reflection after each step.
        val client = LocManagerPlayServices::class.java.getDeclaredField("googleApiClient").apply { isAccessible = true }
        locations.registerLocationUpdate()
        val clients = HashSet<Any?>()
        // 50 steps of 20 ms run about one second of real time and one second of looper time.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            clients.add(client.get(locations))
        }
        locations.deregisterLocationUpdate()
        // One distinct value means the client was never replaced within that second.
        assertEquals(1, clients.size)
    }
}
