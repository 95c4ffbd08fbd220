package com.veldalia.warymexternlib

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.res.ResourceIdsDelta
import com.veldalia.state.statemgr.AuthenticationFailedError
import com.veldalia.stub.gateway.SdkOnStandIn
import com.veldalia.stub.gateway.StandInGateway
import com.veldalia.stub.gateway.awaitTheLinkDown
import com.veldalia.stub.gateway.trustGateway
import com.veldalia.stub.gateway.untrustGateway
import com.veldalia.utils.DeviceModelEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * From activate() on, the SDK signs a user in against the stand-in gateway, is refused with a wrong password, and creates
 * an account; a link lost and left gives way to the gateway set next (the SDK's managers are process-wide singletons: each
 * test leaves the link down).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GatewaySignInTest {

    @get:Rule val standIn = SdkOnStandIn()
    private val states = mutableListOf<Pair<ConnectionState, AuthenticationFailedError>>()
    private val creations = mutableListOf<Pair<UserCreationResult, Int>>()
    private val gateway = standIn.gateway
    private val app = standIn.app
    private val sdk = standIn.sdk

    /** Runs the main looper until the states reported so far end with [expected]. */
    private fun awaitStates(vararg expected: ConnectionState) {
        val deadline = System.currentTimeMillis() + 60_000
        while (states.map { it.first }.takeLast(expected.size) != expected.toList() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertEquals(expected.toList(), states.map { it.first }.takeLast(expected.size))
    }

    /** Activates the SDK, its connection states and account creations reported to this test, on the gateway trusted now. */
    private fun activate() {
        // the library manifests that start WorkManager are not merged into this build's manifest
        runCatching { WorkManager.getInstance(app) }.onFailure { WorkManager.initialize(app, Configuration.Builder().build()) }
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IVeldaLiaCore::class.java)) { _, method, args ->
            if (method.name == "onUserConnectionStateChanged") {
                states.add(args[0] as ConnectionState to (args[1] as AuthenticationFailedError? ?: AuthenticationFailedError.NO_ERROR))
            }
            if (method.name == "onUserCreationResult") creations.add(args[0] as UserCreationResult to args[1] as Int)
            null
        } as IVeldaLiaCore
        sdk.activate(listener, app.getString(ResourceIdsDelta.L4), app.getString(ResourceIdsDelta.M4).toInt(), DeviceModelEnum.DEVICE_MODEL_MOBILE_SDK, "RTM")
    }

    @Test
    fun signsInWithTheRightPasswordOnlyThenCreatesAnAccount() {
        gateway.addUser("ana", "s3cret")
        activate()

        sdk.connectUserWithMD5("ana", "wrong", "")
        awaitStates(ConnectionState.AUTHENTICATING, ConnectionState.AUTHENT_FAILED)
        assertEquals(AuthenticationFailedError.WRONG_CREDENTIALS, states.last().second)

        sdk.connectUserWithMD5("ana", "s3cret", "")
        // past the session request, the signed-in user downloads its security rules and events
        awaitStates(ConnectionState.AUTHENTICATED)

        sdk.disconnectUser()
        awaitStates(ConnectionState.DISCONNECTED)
        sdk.createUser("bo", "pa55", "+33100000000", "bo@example.org", "Bo", "")
        awaitStates(ConnectionState.AUTHENTICATED)
        assertEquals(listOf(UserCreationResult.USER_CREATED to gateway.users.getValue("bo").id), creations)
    }

    @Test
    fun aLinkLostAndLeftGivesWayToTheGatewaySetNext() {
        gateway.addUser("ana", "s3cret")
        activate()
        sdk.connectUserWithMD5("ana", "s3cret", "")
        awaitStates(ConnectionState.AUTHENTICATED)
        // the gateway goes down: the SDK retries its link until the user signs out
        gateway.close()
        awaitStates(ConnectionState.CONNEXION_LOST)
        sdk.disconnectUser()
        awaitStates(ConnectionState.DISCONNECTED)
        sdk.deactivate()
        val next = StandInGateway().apply { addUser("ana", "s3cret") }
        trustGateway(next)
        try {
            activate()
            sdk.connectUserWithMD5("ana", "s3cret", "")
            awaitStates(ConnectionState.AUTHENTICATED)
            assertTrue(next.users.getValue("ana").accessToken.isNotEmpty())
        } finally {
            sdk.deactivate()
            awaitTheLinkDown()
            untrustGateway(next)
        }
    }
}
