package com.dalsanex.rtm.ui.security

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import app.draveto.DraveToInjector
import app.draveto.DraveToPresenterImpl
import app.draveto.DraveToRouterImpl
import app.di.PreferencesProvider
import app.res.ResourceIdsDelta
import app.res.ViewIds2
import app.status.AppContextHolder
import app.status.HealthMonitor
import app.status.VeldaLiaCoreInterface
import com.dalsanex.rtm.RtmApplication
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.permissions.detail.PermissionDetailActivity
import com.dalsanex.rtm.ui.map.saying
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.splashscreen.screen
import com.dalsanex.rtm.ui.splashscreen.texts
import keystore.AndroidKeyStoreStandIn
import com.dalsanex.rtm.R
import com.dalsanex.rtm.ui.InjectingHost
import com.dalsanex.rtm.ui.security.profile.ProfileSecurityFragment
import com.dalsanex.rtm.ui.security.views.sendmessage.SendMessageView
import com.veldalia.locmgr.LocManagerProvider
import com.veldalia.settings.LocManagerMode
import com.veldalia.sosmgr.AlertInteractionMode
import com.veldalia.stub.gateway.StandInGateway
import com.veldalia.stub.gateway.awaitTheLinkDown
import com.veldalia.stub.gateway.trustGateway
import com.veldalia.stub.gateway.untrustGateway
import com.veldalia.warymexternlib.AlertState
import com.veldalia.warymexternlib.ConnectionState
import com.veldalia.warymexternlib.VeldaLiaCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import java.text.DateFormat
import java.util.Date

/** The safety screens with their presenters, against the stand-in gateway. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafetyScreensTest {

    @get:Rule val started = StartedApp()
    private val gateway = StandInGateway()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun trustTheStandIn() {
        trustGateway(gateway)
        runCatching { WorkManager.getInstance(app) }.onFailure { WorkManager.initialize(app, Configuration.Builder().build()) }
        LocManagerProvider.setMode(LocManagerMode.LEGACY)
        // a test before this one (the launcher's) may have left the app's bridge activated against its own gateway
        dropTheBridge()
        AppContextHolder.context = app
        // a microphone gives its 20 ms frames in real time (the alert records its voice)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                Thread.sleep(20)
                return size
            }
        })
    }

    @After
    fun stop() {
        // the SDK's alert list outlives the test: the alerts left go (an alert still going on stopped first), as the history screen deletes them
        if (core.getAlertState() != AlertState.ALERT_TERMINATED) core.stopAlert()
        await("alert stopped") { core.getAlertSummaries().none { it.isOngoing } }
        core.getAlertSummaries().forEach { core.deleteAlert(it.alertId) }
        await("alerts deleted") { core.getAlertSummaries().isEmpty() }
        // the app's bridge is one per process: its core stops with this test's gateway
        dropTheBridge()
        untrustGateway(gateway)
    }


    private fun await(what: String, millis: Long = 60_000, done: () -> Boolean) = com.veldalia.stub.gateway.await(what, millis, done)

    private val core get() = VeldaLiaCoreInterface.getOrCreate()

    /** The shown view under [view] that says [word] (a bar's icon item says it by its description). */
    private fun shownWith(view: View, word: String): View? = when {
        !view.isShown -> null
        view.contentDescription?.toString() == word -> view
        else -> (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { shownWith(group.getChildAt(it), word) } }
    }

    /** Signs in through the app's bridge as the safety home does. */
    private fun signIn() {
        gateway.addUser("ana", "s3cret")
        core.activate(app.getString(ResourceIdsDelta.L4), app.getString(ResourceIdsDelta.M4))
        core.loginUser("ana", "s3cret", true)
        // a connection refused while a link was still closing is retried after the SDK's 10 s timer
        await("signed in") { core.getConnectionState() == ConnectionState.AUTHENTICATED }
    }

    /** Opens MainActivity, then its safety home from the drawer as a user does, and runs [check] on it. */
    private fun onTheSafetyTab(check: (MainActivity) -> Unit) {
        // the health monitor follows the bridge it was made with: a new one follows this test's
        HealthMonitor::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val main = started.main()
        // the home's menu button opens the drawer, which slides open as the screen is drawn
        main.screen().requireView().saying(main.getString(R.string.home_menu)).performClick()
        await("drawer") { main.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); main.requireViewById<DrawerLayout>(R.id.activity_drawer).isOpen }
        started.clickText(main, main.getString(R.string.pinnedItemTitle))
        check(main)
    }

    /** With the microphone allowed, the signed-in user's voice alert from the safety tab opens the call screen, where [check] runs. */
    private fun onTheCallScreen(check: (MainActivity) -> Unit) {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        onTheSafetyTab { main ->
            await("protected") { core.getConnectionState() == ConnectionState.AUTHENTICATED && core.isUserProtected() }
            main.screen().requireView().requireViewById<View>(R.id.image_one).performClick()
            await("call screen") { main.navController.currentDestination?.id == ViewIds2.S }
            check(main)
        }
    }

    @Test
    // a phone's height: Robolectric's legacy text (where native graphics don't run) is twice as tall as a device's
    @Config(application = RtmApplication::class, qualifiers = "h640dp")
    fun safetyTabSignsTheNewUserInAndRaisesAnAlertByMessage() = onTheSafetyTab { main ->
        // no account yet: one is created on the gateway and signed in
        await("signed in") { core.getConnectionState() == ConnectionState.AUTHENTICATED && gateway.users.size == 1 }
        val screen = main.screen().requireView()
        await("signed-in views") { screen.requireViewById<View>(R.id.group_secondary).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.toolbar_title).visibility)
        // the first signed-in visit asks for the microphone
        assertEquals(PermissionDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        await("protected") { core.isUserProtected() }
        screen.requireViewById<View>(R.id.image_two).performClick()
        await("alert received") { core.getAlertState() == AlertState.ALERT_RECEIVED }
        assertEquals(R.id.alertFragment, main.navController.currentDestination?.id)

        // the user writes in the alert: each message sent is read whole in the screen's list, the three at once
        val alert = main.screen().requireView()
        val sendMessageView = alert.requireViewById<SendMessageView>(R.id.sendMessageView)
        val messages = alert.requireViewById<RecyclerView>(R.id.messageList)
        val sent = listOf("I need help", "Near the exit", "Still here")
        fun read(text: String) = (0 until messages.childCount).map { messages.getChildAt(it) }.any { row ->
            text in texts(row) && Rect().let { row.getGlobalVisibleRect(it) && it.height() == row.height } }
        for (text in sent) {
            sendMessageView.text = text
            sendMessageView.requireViewById<View>(R.id.sendIcon).performClick()
            assertEquals("", sendMessageView.text)
            await("message read") { read(text) }
        }
        assertTrue(sent.all { read(it) })
        // no blank title nor call timer over the alert's status
        assertTrue(listOf(R.id.messageCallTimer, R.id.messageTitleText).none { alert.requireViewById<View>(it).isShown })
        // the send field and the stop button, with its word, still lie whole on screen
        val stop = alert.requireViewById<View>(R.id.messageFooterFrame)
        for (view in listOf(sendMessageView, stop)) assertTrue(Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height })
        assertEquals(listOf(app.getString(R.string.alert_stop)), texts(stop))

        // the stop button ends the alert and leads back to the safety home, which asks for the profile missing
        stop.performClick()
        await("alert stopped") { core.getAlertSummaries().none { it.isOngoing } && main.navController.currentDestination?.id == ViewIds2.b3 }
        assertTrue(PreferencesProvider.getEncryptedPreferences(app).getBoolean("SHOULD_CREATE", false))
        // the same main screen stays, its safety home asking to complete the profile
        await("profile asked") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertTrue(!main.isFinishing && main.lifecycle.currentState == Lifecycle.State.RESUMED)
    }

    @Test
    @Config(application = RtmApplication::class)
    fun speakingReachesTheCallScreenWhoseEndButtonEndsTheAlert() {
        onTheCallScreen { main ->
            assertEquals(AlertInteractionMode.AUDIO_ONLY, core.getAlertSummaries().single().alertInteractionMode)

            // the call screen keeps the voice alert alive in the foreground
            val started = generateSequence { shadowOf(app).nextStartedService }.single { it.component?.className == AlertService::class.java.name }
            val service = Robolectric.buildService(AlertService::class.java, started).create().startCommand(0, 1).get()
            assertEquals(app.getString(ResourceIdsDelta.alertTitle), shadowOf(shadowOf(service).lastForegroundNotification).contentTitle)

            // the end button and the two retry rows are shown, each with its word
            val call = main.screen().requireView()
            val buttons = listOf(R.id.thirdFrame, R.id.secondRow, R.id.thirdRow).map { call.requireViewById<View>(it) }
            assertTrue(buttons.all { it.isShown })
            assertEquals(listOf(R.string.call_end, R.string.call_retry_location, R.string.call_retry_microphone).map { listOf(app.getString(it)) }, buttons.map { texts(it) })
            buttons[0].performClick()
            await("alert ended") { core.getAlertSummaries().none { it.isOngoing } && shadowOf(service).isStoppedBySelf && main.navController.currentDestination?.id == ViewIds2.b3 }
        }
    }

    @Test
    @Config(application = RtmApplication::class)
    fun backLeavesTheCallScreenForTheAlertAndTheAlertForTheSafetyHome() {
        onTheCallScreen { main ->
            for (screen in listOf(ViewIds2.U, ViewIds2.b3)) {
                main.onBackPressedDispatcher.onBackPressed()
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(screen, main.navController.currentDestination?.id)
            }
        }
    }

    @Test
    @Config(application = RtmApplication::class)
    fun safetyTabLeadsToTheProfileTheGuideAndTheHistory() {
        AndroidKeyStoreStandIn.install()
        PreferencesProvider.getEncryptedPreferences(app).edit().putBoolean("SHOULD_CREATE", true).commit()
        onTheSafetyTab { main ->
            // asked to complete the profile, the user accepts
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ViewIds2.M7, main.navController.currentDestination?.id)
            // a phone number too short is refused, with a word under it
            val profile = main.screen().requireView()
            // the form's toolbar heads it
            assertEquals(R.id.toolbar, (profile.requireViewById<View>(R.id.name_input).parent as android.view.ViewGroup).getChildAt(0).id)
            profile.requireViewById<EditText>(R.id.phone_input).setText("0612")
            profile.requireViewById<View>(R.id.footer_layout).performClick()
            assertTrue(profile.requireViewById<TextView>(R.id.title_text).let { it.isShown && it.text.isNotBlank() })
            main.navController.navigateUp()
            shadowOf(Looper.getMainLooper()).idle()

            // the guide's item, with its word, stands in the safety home's bar: tapped, it opens the guide
            val guide = app.getString(R.string.safety_guide)
            await("guide in the bar") { shownWith(main.window.decorView, guide) != null }
            shownWith(main.window.decorView, guide)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ViewIds2.d4, main.navController.currentDestination?.id)
            main.screen().requireView().requireViewById<View>(R.id.leftLayout).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ViewIds2.Y, main.navController.currentDestination?.id)
            // no alert yet: the history says so
            assertTrue(main.screen().requireView().requireViewById<TextView>(R.id.emptyView).let { it.isShown && it.text.isNotBlank() })
        }
    }

    @Test
    @Config(application = RtmApplication::class)
    fun theHistoryDatesEachPastAlertAndClearsThemAll() = onTheSafetyTab { main ->
        await("protected") { core.getConnectionState() == ConnectionState.AUTHENTICATED && core.isUserProtected() }
        // two alerts by message, each stopped by its stop button
        for (count in 1..2) {
            main.screen().requireView().requireViewById<View>(R.id.image_two).performClick()
            await("alert received") { core.getAlertState() == AlertState.ALERT_RECEIVED && main.screen().view?.findViewById<View>(R.id.messageFooterFrame) != null }
            main.screen().requireView().requireViewById<View>(R.id.messageFooterFrame).performClick()
            await("alert stopped") { core.getAlertSummaries().count { !it.isOngoing } == count && main.navController.currentDestination?.id == ViewIds2.b3 }
        }

        // the guide's history row: both alerts listed, dated today
        main.screen().onOptionsItemSelected(RoboMenuItem(R.id.infoMenuItem))
        shadowOf(Looper.getMainLooper()).idle()
        main.screen().requireView().requireViewById<View>(R.id.leftLayout).performClick()
        await("history") { main.screen().view?.findViewById<View>(R.id.alertList) != null }
        val history = main.screen().requireView()
        val today = DateFormat.getDateInstance(DateFormat.SHORT).format(Date())
        await("two alerts listed") { texts(history.requireViewById(R.id.alertList)).count { it == today } == 2 }

        // the clear-all button says so
        assertEquals(listOf("Clear all"), texts(history.requireViewById(R.id.clearAllButton)))
        history.requireViewById<View>(R.id.clearAllButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await("history cleared") { core.getAlertSummaries().isEmpty() && main.navController.currentDestination?.id == ViewIds2.d4 }
    }

    @Test
    fun savesTheProfileToTheGateway() {
        signIn()
        val prefs = app.getSharedPreferences("draveto", Context.MODE_PRIVATE)
        val view = InjectingHost.show(ProfileSecurityFragment()) {
            DraveToInjector.injectPresenter(it, DraveToPresenterImpl(it, DraveToRouterImpl(), prefs))
            DraveToInjector.injectPreferences(it, prefs)
        }
        view.requireViewById<EditText>(R.id.name_input).setText("Ana")
        view.requireViewById<EditText>(R.id.email_input).setText("Lopez")
        view.requireViewById<EditText>(R.id.phone_input).setText("0612345678")
        view.requireViewById<View>(R.id.footer_layout).performClick()
        await("profile saved") { gateway.users.getValue("ana").displayName == "Ana Lopez" }
        assertEquals("0612345678", gateway.users.getValue("ana").phoneNumber)
        assertEquals("Ana", prefs.getString("alert_firstname", null))
    }

}

/** Stops the app's safety bridge, one per process, and waits for its gateway link to be down. */
internal fun dropTheBridge() {
    val instance = VeldaLiaCoreInterface::class.java.getDeclaredField("instance").apply { isAccessible = true }
    instance.get(null)?.let { bridge ->
        (VeldaLiaCoreInterface::class.java.getDeclaredField("core").apply { isAccessible = true }.get(bridge) as VeldaLiaCore).deactivate()
        instance.set(null, null)
    }
    awaitTheLinkDown()
}
