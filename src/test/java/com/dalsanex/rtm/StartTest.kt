/*
 * Drives the real MainActivity under Robolectric. Every test opens it through openMain, either
 * directly or with the Intent that startSplash returns once the splash screen's loading ends. Most
 * tests then act on the activity and idle the main looper before reading navController's current
 * destination or the next started activity. writeScreen saves what the opened home screen shows.
 */
package com.dalsanex.rtm

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.AppPreferences
import app.di.PreferencesProvider
import app.res.ViewIds2
import app.status.VeldaLiaCoreInterface
import app.ui.MenuItem
import com.dalsanex.rtm.ui.contact.ContactActivity
import com.dalsanex.rtm.ui.help.HelpActivity
import com.dalsanex.rtm.ui.main.MainActivity
import com.dalsanex.rtm.ui.permissions.list.PermissionsActivity
import com.dalsanex.rtm.ui.plan.PlanActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.splashscreen.screen
import com.dalsanex.rtm.ui.splashscreen.texts
import com.dalsanex.rtm.ui.ralsavia.RalsaViaActivity
import com.dalsanex.rtm.ui.tariffs.TariffsActivity
import com.dalsanex.rtm.ui.update.UpdateActivity
import com.dalsanex.rtm.ui.valdalix.ValdalixActivity
import com.dalsanex.rtm.ui.webview.WebViewActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldalia.warymexternlib.UserCreationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The launcher intent, with the manifest's RtmApplication, runs the splash screen's loading against the stand-in back-end
 * and opens MainActivity on its home tab; MainActivity activates the safety SDK against the stand-in gateway. What the
 * home tab shows is written to target/start-screen.txt (and target/start-screen.png with -Drobolectric.graphicsMode=NATIVE).
 * From MainActivity, the bottom bar's tabs, the drawer's entries and the rtm:// deep links each reach their screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * JUnit applies this rule around every test in the class.
     */
    @get:Rule val started = StartedApp()

    @Test
    fun launcherOpensTheMainScreenOnItsHomeTab() {
        val app = RuntimeEnvironment.getApplication()
        // This fails if the manifest's application class is replaced, which a @Config(application
        // = ...) on this class would do.
        assertTrue(app is RtmApplication)
        // The Intent that the splash activity started is returned unopened, so its target class is
        // checked first.
        val next = startSplash()
        assertEquals(MainActivity::class.java.name, next.component?.className)

        // That same Intent is given to a fresh MainActivity, so any extras the splash screen put
        // in it reach the activity as in a real start.
        val main = openMain(next).get()
        assertEquals(ViewIds2.Y2, main.navController.currentDestination?.id)
        assertTrue(main.hasData())
        // Runs only after the assertions pass, so the files show a screen that reached the
        // expected destination.
        writeScreen(main)
    }

    @Test
    fun aFailedAccountCreationIsNotAskedAgainAtOnce() {
        // Only the activity's start matters here, so the controller is dropped.
        openMain()
        // the safety SDK reports that the server failed to create the account MainActivity asked for
        VeldaLiaCoreInterface.getOrCreate().onUserCreationResult(UserCreationResult.INTERNAL_ERROR, 0)
        // the profile is cleared for the next start, with no new account asked for meanwhile
        assertEquals("", PreferencesProvider.getEncryptedPreferences(RuntimeEnvironment.getApplication()).getString("alert_login", ""))
    }

    @Test
    fun bottomBarTabsReachTheirScreens() {
        val main = openMain().get()
        val bar = main.findViewById<BottomNavigationView>(R.id.activity_bottom_nav)!!
        // Each pair is the tab to select and the destination expected. Only P9 leads to a
        // destination other than its own id.
        for ((tab, screen) in listOf(ViewIds2.h7 to ViewIds2.h7, ViewIds2.o4 to ViewIds2.o4, ViewIds2.P9 to ViewIds2.S9, ViewIds2.Y2 to ViewIds2.Y2)) {
            // Setting selectedItemId selects the item as a tap would, and the idle lets the
            // navigation it queues complete.
            bar.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            // The tab's resource entry name is the failure message, so a miss names the tab.
            assertEquals(main.resources.getResourceEntryName(tab), screen, main.navController.currentDestination?.id)
        }
    }

    @Test
    fun theTabsReadTheirScreensAndTheItineraryTabShowsItsControlsApart() {
        val main = openMain(startSplash()).get()
        val bar = main.findViewById<BottomNavigationView>(R.id.activity_bottom_nav)!!
        // The titles are read in menu order, so this also checks the order of the four tabs.
        assertEquals(listOf("Home", "Schedules", "Itinerary", "Traffic"), (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() })
        bar.selectedItemId = ViewIds2.o4
        shadowOf(Looper.getMainLooper()).idle()
        // what a user can tap there (the menu, the search, the alert, the favourite places, the traffic banner above) shows a word or a shape, lying over nothing else it can tap
        fun controls(view: View): List<View> = if (!view.isShown) emptyList() else listOfNotNull(view.takeIf { it.hasOnClickListeners() }) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { controls(group.getChildAt(it)) } } ?: emptyList())
        // Gathers the clickable views under the current screen's root and under activity_recycler.
        // A view that is not shown is cut off together with all its children.
        val shown = controls(main.screen().requireView()) + controls(main.requireViewById(R.id.activity_recycler))
        // A view's rectangle on screen: getLocationOnScreen gives the top-left corner, and width
        // and height give the rest.
        fun at(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        // True when group is an ancestor of view at any depth, walking up the parent chain until a
        // parent is not a View.
        fun within(view: View, group: View): Boolean = view.parent === group || (view.parent as? View)?.let { within(it, group) } == true
        // At least six controls must be found, and the message lists the ones that were.
        assertTrue("$shown", shown.size >= 6)
        for (control in shown) {
            // A control passes when it has a size and shows something: non-blank text for a
            // TextView, a drawable for an ImageView, and otherwise non-blank text somewhere inside
            // it as texts reads it.
            assertTrue("$control", control.width > 0 && control.height > 0 && when (control) {
                is TextView -> control.text.isNotBlank()
                is ImageView -> control.drawable != null
                else -> texts(control).any { it.isNotBlank() }
            })
            // Overlap is allowed only between a control and one it contains. Rect.intersects
            // compares strictly, so controls that merely share an edge pass, and each pair is
            // checked in both orders.
            for (other in shown) if (other !== control && !within(other, control) && !within(control, other))
                assertFalse("$control lies over $other", Rect.intersects(at(control), at(other)))
        }
    }

    @Test
    fun drawerEntriesReachTheirScreens() {
        val main = openMain().get()
        val web = WebViewActivity::class.java
        // An Int target is a navigation destination, a Class is the activity that must start, and
        // a String is the host of the started Intent's data.
        val entries = listOf(
            MenuItem.PinnedItem to ViewIds2.b3, MenuItem.FirstSectionFirstItem to ViewIds2.h7,
            MenuItem.FirstSectionSecondItem to ViewIds2.o4, MenuItem.FirstSectionThirdItem to ViewIds2.S9,
            MenuItem.FirstSectionFourthItem to ViewIds2.Y2, MenuItem.FirstSectionFifthItem to PlanActivity::class.java,
            MenuItem.FirstSectionSixthItem to "carte-interactive.transit.example", MenuItem.FirstSectionSeventhItem to ViewIds2.Y2,
            MenuItem.FirstSectionEighthItem to ValdalixActivity::class.java, MenuItem.SecondSectionFirstItem to web,
            MenuItem.SecondSectionSecondItem to web, MenuItem.SecondSectionThirdItem to web, MenuItem.ThirdSectionFirstItem to web,
            MenuItem.ThirdSectionSecondItem to TariffsActivity::class.java, MenuItem.ThirdSectionThirdItem to web,
            MenuItem.ThirdSectionFourthItem to web, MenuItem.FourthSectionFirstItem to R.id.searchHelloFragment,
            MenuItem.FourthSectionSecondItem to UpdateActivity::class.java, MenuItem.FourthSectionThirdItem to HelpActivity::class.java,
            MenuItem.FourthSectionFourthItem to ContactActivity::class.java, MenuItem.FifthSectionFirstItem to "www.facebook.com",
            MenuItem.FifthSectionSecondItem to "twitter.com", MenuItem.FifthSectionThirdItem to "twitter.com",
            MenuItem.FifthSectionFourthItem to "www.instagram.com", MenuItem.SixthSectionFirstItem to RalsaViaActivity::class.java,
            MenuItem.SeventhSectionFirstItem to web, MenuItem.SeventhSectionSecondItem to web,
            MenuItem.SeventhSectionThirdItem to PermissionsActivity::class.java,
        )
        for ((entry, screen) in entries) {
            // The entry goes straight to the presenter without the drawer being opened.
            main.presenter.showDetail(entry)
            shadowOf(Looper.getMainLooper()).idle()
            // an entry that leaves the app asks first, once
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let {
                // Only a dialog still showing is confirmed, so one dismissed after an earlier
                // entry is not clicked again.
                it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Takes the oldest started Intent off Robolectric's queue, so an entry that starts
            // nothing reads null rather than an earlier entry's Intent.
            val started = shadowOf(main).nextStartedActivity
            // For a String target with no component, the data's host is read, for example
            // twitter.com for the social links.
            val reached = if (screen is Int) main.navController.currentDestination?.id
                else started?.component?.let { Class.forName(it.className) } ?: started?.data?.host
            // The entry's class name is the message, so a failure names the entry.
            assertEquals(entry.javaClass.simpleName, screen, reached)
        }
    }

    @Test
    fun deepLinksReachTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        val controller = openMain()
        // Each link comes with the destination it must end on. The search links, with and without
        // coordinates, all end on searchItineraryFragment.
        val links = listOf(
            "rtm://home/4" to ViewIds2.Y2,
            "rtm://schedule/home" to ViewIds2.h7, "rtm://schedule/station/L1/S1/0" to ViewIds2.j9,
            "rtm://schedule/station/id/S1/lines" to R.id.linesForStationsFragment, "rtm://traffic/home" to ViewIds2.S9,
            "rtm://traffic/addAlert" to R.id.searchHelloFragment, "rtm://traffic/internal/1" to R.id.trafficDetailFragment,
            "rtm://security/home" to ViewIds2.b3, "rtm://itinerary/home" to ViewIds2.o4,
            "rtm://itinerary/search/1" to R.id.searchItineraryFragment, "rtm://itinerary/search/1/43.29/5.37" to R.id.searchItineraryFragment,
            "rtm://itinerary/searchFromHome/43.29/5.37" to R.id.searchItineraryFragment,
            "rtm://itinerary/searchWithArrival/Vieux-Port/43.295/5.374" to R.id.searchItineraryFragment,
            "rtm://itinerary/searchWithArrival/Vieux-Port/43.295/5.374/43.29/5.37" to R.id.searchItineraryFragment,
        )
        for ((link, screen) in links) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            // Checks that the manifest's intent filters send the link to MainActivity before it is
            // delivered.
            assertEquals(link, MainActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
            // newIntent hands the link to the activity that is already open, so the same instance
            // handles each link after the ones before it.
            controller.newIntent(view)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(link, screen, controller.get().navController.currentDestination?.id)
        }
    }

    /** Writes the texts that the screen shows, and where Robolectric draws for real, its picture. */
    private fun writeScreen(activity: Activity) {
        // Starts from the decor view, so texts outside the content view are collected too.
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            // isShown is false for a hidden view and for all its descendants, so the whole subtree
            // is skipped.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        // Creates target relative to the working directory, and the writes below need it to exist.
        File("target").mkdirs()
        File("target/start-screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            // Sized to the laid-out decor view. PNG is lossless, so compress's quality of 100 has
            // no effect.
            val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(picture))
            File("target/start-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}

/** Opens MainActivity with [intent] (by default its own), with the main looper run after. */
internal fun openMain(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): ActivityController<MainActivity> {
    // setup() takes the activity through its create, start and resume steps, and the idle then
    // runs what those steps posted to the main looper.
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}

/** Starts the splash screen from the launcher intent, for a user who has opened the app before, and gives what it starts once loaded. */
internal fun startSplash(): Intent {
    val app = RuntimeEnvironment.getApplication()
    AppPreferences.setNewFirstTimeAppOpened(false, app)
    // The launcher activity is taken from the manifest rather than named here, so the test follows
    // whatever activity the manifest marks as launcher.
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // The cast is unchecked because the launcher class is known only by name at run time.
    @Suppress("UNCHECKED_CAST")
    return awaitStarted(Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get())
}

/** Runs the main looper while the splash screen loads on its own threads, until it starts the next activity. */
private fun awaitStarted(activity: Activity): Intent {
    // Allows up to 20 seconds in 20 ms steps, about a thousand passes. The looper is idled on each
    // pass so that callbacks posted back from the loading threads run.
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the first Intent started. The splash activity is left as it is.
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    // Fails the test when the deadline passes with nothing started.
    throw AssertionError("the splash screen started nothing")
}
