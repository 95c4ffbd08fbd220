/*
 * Builds GetStationsGroupedByDirectionUseCase from the schedule and network-point repositories and
 * StationCompleteMapper over the transport database. For line M1, it checks that directions 1 and
 * 2 list the same three stations in opposite order.
 */
package app.map.station

import android.app.Application
import app.repository2.NetworkPointRepositoryImpl
import app.repository2.ScheduleRepositoryImpl
import app.stationmap.StationCompleteMapper
import backend.openRtmDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A line's page lists its stations from the transport database, one list per direction in stop order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StationsGroupedByDirectionTest {
    @Test
    fun theStationsOfALineAreGroupedByDirection() {
        openRtmDatabase()

        // Params carries the line ref "M1"; the result is keyed by direction number and compared
        // through each station's mTitle.
        val byDirection = GetStationsGroupedByDirectionUseCase(ScheduleRepositoryImpl(), NetworkPointRepositoryImpl(),
            StationCompleteMapper()).executeSync(GetStationsGroupedByDirectionUseCase.Params("M1"))
        assertEquals(mapOf(1 to listOf("Port Nord", "Vieux Quai", "Parc Sud"), 2 to listOf("Parc Sud", "Vieux Quai", "Port Nord")),
            byDirection.mapValues { (_, stations) -> stations.map { it.mTitle } })
    }
}
