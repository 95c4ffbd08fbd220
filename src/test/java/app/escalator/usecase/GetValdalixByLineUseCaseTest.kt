/*
 * Builds the by-line escalator use case from real repositories and mappers over the transport
 * database and a local back-end, and compares its result reduced to names and ids. The comparison
 * runs twice, the second time after the back-end is stopped.
 */
package app.escalator.usecase

import android.app.Application
import app.line.GetLineByName
import app.map.station.GetCompleteStationsByLineUseCase
import app.repository2.LineRepositoryImpl
import app.repository2.NetworkPointRepositoryImpl
import app.repository2.ScheduleRepositoryImpl
import app.stationmap.StationCompleteMapper
import backend.openRtmDatabase
import backend.withBackend
import escalator.mapper.EscalatorItemMapper
import escalator.mapper.EscalatorMapper
import escalator.mapper.ValdalixResultMapper
import facilities.EscalatorRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The escalator screen's lines: each escalator of the back-end under each of its lines, at its station among the line's; the stored ones when the back-end can't be reached. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetValdalixByLineUseCaseTest {
    @Test
    fun escalatorsAreFiledByLineThenStation() {
        openRtmDatabase()
        withBackend {
            val mapper = EscalatorMapper(RuntimeEnvironment.getApplication())
            val escalators = EscalatorRepository()
            val useCase = GetValdalixByLineUseCase(
                GetValdalixUseCase(escalators, UpdateValdalixUseCase(escalators, ValdalixResultMapper(EscalatorItemMapper(mapper))), mapper),
                GetCompleteStationsByLineUseCase(ScheduleRepositoryImpl(), NetworkPointRepositoryImpl(), StationCompleteMapper()),
                GetLineByName(LineRepositoryImpl()))

            // Reduces the result to line ref, then station title, then escalator ids; every other
            // field is ignored, and a station with no escalator keeps an empty list.
            fun byLine() = useCase.executeSync().entries.associate { (line, stations) ->
                line.ref to stations.entries.associate { (station, here) -> station.mTitle to here.map { it.id } }
            }
            // E1 is at Vieux Quai, which M1 and M2 share, so it is listed under both lines; E2
            // appears only under M2.
            val filed = mapOf(
                "M1" to mapOf("Parc Sud" to emptyList(), "Vieux Quai" to listOf("E1"), "Port Nord" to emptyList()),
                "M2" to mapOf("Les Collines" to emptyList(), "Vieux Quai" to listOf("E1"), "Gare Centrale" to listOf("E2")))
            assertEquals(filed, byLine())

            // once stored, the escalators still come when the back-end can't be reached
            repeat(500) { if (runBlocking { escalators.getTripsSuspend() }.size < 2) Thread.sleep(20) }
            // The polling before this line waits up to about 10 s for two stored escalators;
            // stopping the back-end then leaves storage to serve the second byLine.
            it.stop()
            assertEquals(filed, byLine())
        }
    }
}
