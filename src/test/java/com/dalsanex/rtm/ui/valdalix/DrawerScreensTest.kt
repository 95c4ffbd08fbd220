package com.dalsanex.rtm.ui.valdalix

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.res.ViewIds2
import com.dalsanex.rtm.R
import app.ui.MenuItem
import com.dalsanex.rtm.ui.contact.ContactActivity
import com.dalsanex.rtm.ui.help.HelpActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import com.dalsanex.rtm.ui.tariffs.TariffsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalTime

/** The drawer's escalators, fares, help and contact screens, on the transport database and the stand-in back-end. */
@RunWith(RobolectricTestRunner::class)
class DrawerScreensTest {
    @get:Rule val app = StartedApp()

    @Test
    fun escalatorsFromTheirLinesToAStationsStatus() {
        val screen = app.fromDrawer(MenuItem.FirstSectionEighthItem, ValdalixActivity::class.java)
        assertEquals(R.id.valdalixLinesFragment, Navigation.findNavController(screen, R.id.navHost).currentDestination?.id)
        app.clickText(screen, "M1")
        app.clickText(screen, "Vieux Quai")
        // the stand-in stops it for its maintenance from 03:00 to 04:00
        app.awaitText(screen, if (LocalTime.now().hour == 3) "En maintenance" else "En service")
        // a station without any says so
        screen.onBackPressedDispatcher.onBackPressed()
        app.clickText(screen, "Parc Sud")
        app.awaitText(screen, "No lift or escalator in this station")
    }

    @Test
    fun anEscalatorStationTurnedSideways() {
        val screen = app.fromDrawer(MenuItem.FirstSectionEighthItem, ValdalixActivity::class.java)
        app.clickText(screen, "M1")
        app.clickText(screen, "Vieux Quai")
        app.awaitText(turnedSideways(screen), "Vieux Quai")
    }

    @Test
    fun anEscalatorLineTurnedSideways() {
        val screen = app.fromDrawer(MenuItem.FirstSectionEighthItem, ValdalixActivity::class.java)
        app.clickText(screen, "M1")
        app.awaitText(turnedSideways(screen), "M1")
    }

    /** Recreates [screen] as a rotation does, and gives the screen that replaces it. */
    private fun turnedSideways(screen: ValdalixActivity): ValdalixActivity {
        screen.recreate()
        app.idle()
        return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<ValdalixActivity>().single()
    }

    @Test
    fun faresGroupsWithTheirProducts() {
        val screen = app.fromDrawer(MenuItem.ThirdSectionSecondItem, TariffsActivity::class.java)
        app.awaitText(screen, "pass")
        app.awaitText(screen, "Pass")
        app.awaitText(screen, "%.2f€".format(15f))
        // a product's conditions behind its info button, of a finger's size
        val density = screen.resources.displayMetrics.density
        val info = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "Conditions", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.first()
        assertTrue(info.height >= 40 * density)
        info.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).apply { assertTrue(findViewById<TextView>(android.R.id.message)!!.text.isNotBlank()); dismiss() }
        // a product at several fares is a group of its own, opened on its fares
        assertTrue(app.awaitText(screen, "Pass mensuel").height >= 40 * density)
        app.clickText(screen, "Pass mensuel")
        app.awaitText(screen, "Moins de 26 ans")
        app.awaitText(screen, "%.2f€".format(20f))
    }

    @Test
    fun helpListsTheTipCategoriesOfTheDatabase() {
        val screen = app.fromDrawer(MenuItem.FourthSectionThirdItem, HelpActivity::class.java)
        // the categories of the tips that the transport database holds for this version (the back-end's refresh them after)
        app.awaitText(screen, screen.getString(R.string.trick_favorites_title))
    }

    @Test
    fun contactCallsOrOpensTheWebForm() {
        val screen = app.fromDrawer(MenuItem.FourthSectionFourthItem, ContactActivity::class.java)
        screen.requireViewById<android.view.View>(ViewIds2.toolbarSection).performClick()
        app.started(screen).let { assertTrue("$it", it.any { it.action == Intent.ACTION_DIAL }) }
        screen.requireViewById<android.view.View>(ViewIds2.toolbarBody).performClick()
        app.idle()
        // the web form is outside the app: asked once
        app.confirm()
        app.started(screen).let { assertTrue("$it", it.any { it.data?.path == "/formulaire-de-contact" }) }
    }
}
