package app.favorites2

import android.app.Application
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.repository2.LineRepositoryImpl
import app.vellevex.CopyAssetDatabaseUseCase
import com.dalsanex.rtm.domain.model.line.LineVo
import kotlinx.coroutines.runBlocking
import linemap.LineMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Other operators' lines come from the transport database and take their colour and type from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubsidiaryLinesTest {
    @Test
    fun aCoachLineIsFoundAtItsStopAndMapped() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking { CopyAssetDatabaseUseCase(context).executeSuspend(null) }
        AppDatabaseManager.initRtmDatabase(DbArgs(context))

        val line = LineMapper().convert(LineRefFormatter().getLinesByStationName("Gare Centrale").single(), LineVo::class)
        assertEquals(listOf("LER-50", "#7A2E8C", 7, "Gare Centrale-Aeroport\$Aeroport-Gare Centrale", true),
            listOf(line.ref, line.color, line.type, line.graphs, line.isSubsidiary))
        // A line of another operator is keyed by its own colour.
        assertEquals("7A2E8C", LineRepositoryImpl().buildKey("LER", "LER-50"))
    }
}
