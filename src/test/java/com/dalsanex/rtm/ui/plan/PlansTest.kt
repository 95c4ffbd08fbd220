package com.dalsanex.rtm.ui.plan

import app.ui.MenuItem2
import com.dalsanex.rtm.ui.plan.viewer.PlanViewerActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The drawer's plans list the lines of the transport database, each plan asked of the back-end under the line's name,
 * and the network's plans that the update file names; the network's plan is downloaded from the back-end for the viewer.
 */
@RunWith(RobolectricTestRunner::class)
class PlansTest {
    @get:Rule val started = StartedApp()

    @Test
    fun theDrawersPlansOpenTheNetworksPlanDownloadedFromTheBackEnd() {
        // the splash screen stores the update file, which names the network's plans
        started.launch()
        val plans = started.fromDrawer(MenuItem2.FirstSectionFifthItem, PlanActivity::class.java)
        started.clickText(plans, "Tramway 1")
        assertEquals(started.backend.url() + "api/fiche-horaires/plan_tramway 1_annee.pdf",
            shadowOf(plans).nextStartedActivity.getStringExtra("EXTRA_PLAN_URL"))

        started.clickText(plans, "Plan général")
        val viewer = Robolectric.buildActivity(PlanViewerActivity::class.java, shadowOf(plans).nextStartedActivity).setup().get()
        started.awaitText(viewer, "Plan général")
        // the plan the viewer is given, as the back-end serves it; Robolectric has no PDF engine to draw it with
        val plan = File(viewer.filesDir.path + "Plan général")
        val deadline = System.currentTimeMillis() + 20_000
        while (!(plan.exists() && plan.readText().endsWith("%%EOF\n")) && System.currentTimeMillis() < deadline) started.idle(20)
        val text = plan.readText()
        assert(text.startsWith("%PDF") && "(Metro 1: Port Nord - Vieux Quai - Parc Sud)" in text) { text }
    }
}
