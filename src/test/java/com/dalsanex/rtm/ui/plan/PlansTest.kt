package com.dalsanex.rtm.ui.plan

import app.ui.MenuItem
import com.dalsanex.rtm.ui.plan.viewer.PlanViewerActivity
import com.dalsanex.rtm.ui.splashscreen.StartedApp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The drawer's plans list the lines of the transport database, each plan asked of the back-end under the line's name,
 * and the network's plans that the update file names; each is downloaded from the back-end for the viewer.
 */
@RunWith(RobolectricTestRunner::class)
class PlansTest {
    @get:Rule val started = StartedApp()

    @Test
    fun theDrawersPlansOpenALinesPlanAndTheNetworksDownloadedFromTheBackEnd() {
        // the splash screen stores the update file, which names the network's plans
        started.launch()
        val plans = started.fromDrawer(MenuItem.FirstSectionFifthItem, PlanActivity::class.java)
        // the plan that the viewer is given under [title], as the back-end serves it; Robolectric has no PDF engine to draw it
        fun viewed(entry: String, title: String): String {
            started.clickText(plans, entry)
            val viewer = Robolectric.buildActivity(PlanViewerActivity::class.java, shadowOf(plans).nextStartedActivity).setup().get()
            started.awaitText(viewer, title)
            val plan = File(viewer.filesDir.path + title)
            val deadline = System.currentTimeMillis() + 20_000
            while (!(plan.exists() && plan.readText().endsWith("%%EOF\n")) && System.currentTimeMillis() < deadline) started.idle(20)
            return plan.readText().also { assert(it.startsWith("%PDF")) { it } }
        }
        // a line's plan, asked under its commercial name
        viewed("M2", "Plan M2").let { assert("(M2: Gare Centrale - Vieux Quai - Les Collines)" in it) { it } }
        viewed("Plan général", "Plan général").let { assert("(M1: Port Nord - Vieux Quai - Parc Sud)" in it) { it } }
    }
}
