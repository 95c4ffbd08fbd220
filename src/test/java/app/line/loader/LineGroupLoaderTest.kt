package app.line.loader

import android.app.Application
import app.line.LineComparator
import app.repository2.LineRepositoryImpl
import backend.openRtmDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import schedule.cache.LineCache

/** The schedules home lists the network's lines and the other operators' lines (under their operator name), by operator then mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LineGroupLoaderTest {
    @Test
    fun linesAreGroupedByOperatorThenMode() {
        openRtmDatabase()

        val result = LineGroupLoader(LineRepositoryImpl(), LineCache(), LineComparator()).executeSync()
        assertEquals(mapOf("lecar" to mapOf(2 to listOf("LER-50")), "Lignes agglo" to mapOf(2 to listOf("AUB-8")), "RTM" to mapOf(3 to listOf("M1", "M2"), 1 to listOf("T1"), 2 to listOf("B21"))),
            result.mapValues { (_, byType) -> byType.mapValues { (_, lines) -> lines.map { it.ref } } })
    }
}
