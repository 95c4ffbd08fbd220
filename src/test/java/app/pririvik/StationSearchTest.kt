/*
 * Loads every line from the transport database, maps them to LineVo, and searches them with
 * StationSearch for a terminus typed in mixed case. The result maps an (operator, mode) pair to
 * the refs of the lines found.
 */
package app.pririvik

import android.app.Application
import app.line.LineComparator
import app.repository2.LineRepositoryImpl
import backend.openRtmDatabase
import com.dalsanex.rtm.domain.model.line.LineVo
import linemap.LineMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The schedules search finds the network's lines by a terminus, whatever its case, grouped by operator and mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StationSearchTest {
    @Test
    fun linesAreFoundByTheirTerminusAndGroupedByOperatorAndMode() {
        openRtmDatabase()
        val lines = LineMapper().convertAll(LineRepositoryImpl().listAll(), LineVo::class)

        val result = StationSearch(LineComparator()).executeSync(StationSearch.Params("PORT nord", emptyList(), lines))
        // Only M1 and T1 match, each under its own key: ("RTM", 3) for the metro and ("RTM", 1)
        // for the tram.
        assertEquals(mapOf(("RTM" to 3) to listOf("M1"), ("RTM" to 1) to listOf("T1")),
            result.lines.mapValues { (_, found) -> found.map { it.ref } })
    }
}
