package app.favorites2

import android.app.Application
import app.repository2.LineRepositoryImpl
import backend.openRtmDatabase
import com.dalsanex.rtm.domain.model.line.LineVo
import linemap.LineMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Other operators' lines come from the transport database and take their colour and type from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubsidiaryLinesTest {
    @Test
    fun aCoachLineIsFoundAtItsStopAndMapped() {
        openRtmDatabase()

        val line = LineMapper().convert(LineRefFormatter().getLinesByStationName("Gare Centrale").single(), LineVo::class)
        assertEquals(listOf("LER-50", "#7A2E8C", 2, "LINESTRING (5.38 43.303, 5.21 43.433)\$LINESTRING (5.21 43.433, 5.38 43.303)", true),
            listOf(line.ref, line.color, line.type, line.graphs, line.isSubsidiary))
        // A line of another operator is keyed by its own colour.
        assertEquals("7A2E8C", LineRepositoryImpl().buildKey("LER", "LER-50"))
    }
}
