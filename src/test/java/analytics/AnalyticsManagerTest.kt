/*
 * Runs under Robolectric and sees the tracker only through the log lines it writes under one tag,
 * which ShadowLog collects.
 */
package analytics

import android.app.Application
import app.common.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The screens' events reach the tracker, and none does once cookie consent is withdrawn. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsManagerTest {

    private fun trackedHits() = ShadowLog.getLogsForTag("Matomo:Tracker Data").map { it.msg }

    @Test
    fun eventReachesTheTrackerOnlyWithConsent() {
        val context = RuntimeEnvironment.getApplication()
        AnalyticsManager.getInstance().init(context)
        AppPreferences.setCookiesConsent(true, context)

        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Tarifs", "tarifs_consult"))
        // single() fails unless exactly one hit was logged; it must carry category Tarifs, name
        // tarifs_consult and action Click, although the event itself names only the first two.
        val hit = trackedHits().single()
        assertTrue(hit, hit.contains("e_c=Tarifs") && hit.contains("e_n=tarifs_consult") && hit.contains("e_a=Click"))

        AppPreferences.setCookiesConsent(false, context)
        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(null, "tarifs"))
        // Still one line: the screen event tracked after consent was withdrawn logged nothing,
        // while the earlier hit stays in ShadowLog.
        assertEquals(1, trackedHits().size)
    }
}
