/*
 * Calls the search use case synchronously for one station name against a local back-end and checks
 * the ids, type, lines and status of the items it returns.
 */
package app.escalator.usecase

import android.app.Application
import backend.withBackend
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorStatusVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorTypeVo
import escalator.mapper.EscalatorItemMapper
import escalator.mapper.EscalatorMapper
import escalator.mapper.ValdalixResultMapper
import facilities.EscalatorRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalTime

/** A station's escalators and their status come from the back-end, as the station screen asks for them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchValdalixFromPlaceUseCaseTest {
    @Test
    fun theEscalatorsOfAStationComeWithTheirStatus() {
        withBackend {
            val mapper = EscalatorMapper(RuntimeEnvironment.getApplication())
            val useCase = SearchValdalixFromPlaceUseCase(EscalatorRepository(), mapper, ValdalixResultMapper(EscalatorItemMapper(mapper)))

            // Gare Centrale yields one escalator, E2, of type Escalator, serving M2 only.
            val escalators = useCase.executeSync(SearchValdalixFromPlaceUseCase.Params("Gare Centrale"))
            assertEquals(listOf("E2"), escalators.map { it.id })
            assertEquals(EscalatorTypeVo.Escalator, escalators[0].type)
            assertEquals(listOf("M2"), escalators[0].lines)
            // The stand-in stops it for maintenance from 4 to 5 o'clock.
            val expected = if (LocalTime.now().hour == 4) EscalatorStatusVo.EscalatorMaintenance else EscalatorStatusVo.EscalatorUpHill
            // The expected status follows the local clock: maintenance during hour 4, uphill at
            // any other hour.
            assertEquals(expected, escalators[0].status)
        }
    }
}
