/*
 * Checks how GetMapParkingsUseCase turns ParkingVo values into map markers through ParkingMapper,
 * keeping input order, filter type, position and level. Separately, it checks that
 * ParkingVo.isParkingOpen reports closed after the end minute of a same-hour schedule.
 */
package app.map.usecase

import android.app.Application
import app.map.mapper.ParkingMapper
import com.dalsanex.rtm.domain.model.parking.ParkingScheduleVo
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import com.dalsanex.rtm.domain.model.parking.ParkingVo.ParkingStatus
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetMapParkingsUseCaseTest {

    private fun parking(code: String, status: ParkingStatus) = ParkingVo(
        "2026-12-17", code, "Parking $code", "1 rue du Port", "", "", 5.37, 43.29, 1L, 200, 200, 50,
        null, "", status, 1, null
    )

    @Test
    fun parkingsBecomeParkingMarkersWithTheirOccupiedShareWhileOpen() {
        val markers = GetMapParkingsUseCase(ParkingMapper()).executeSync(
            GetMapParkingsUseCase.Params(listOf(parking("P1", ParkingStatus.FREE), parking("P2", ParkingStatus.CLOSED)))
        )
        // Markers keep the input order and take the parking code as their identifier.
        assertEquals(listOf("P1", "P2"), markers.map { it.identifier })
        assertEquals(FilterType.PARKING, markers[0].filterType)
        // ParkingVo takes longitude 5.37 before latitude 43.29; the marker position must carry
        // 43.29 as its latitude.
        assertEquals(43.29, markers[0].markerOptions.position.latitude, 0.0)
        // With the counts 200, 200 and 50, the expected 0.75 equals (200 − 50) / 200.
        assertEquals(0.75, markers[0].level!!, 0.0)
        // A CLOSED parking gets no level at all, not zero.
        assertNull(markers[1].level)
    }

    @Test
    fun parkingOpenWithinOneHourIsShutAfterItsEndMinute() {
        val parking = ParkingVo("2026-12-17", "P1", "Parking P1", "", "", "", 5.37, 43.29, 1L, 200, 200, 50,
            listOf(ParkingScheduleVo("P1", 2, "8h10-8h50")), "", ParkingStatus.OFF, 1, null)
        // Day 2 at 8:55 falls within the opening hour but after the 8h50 end minute.
        assertFalse(parking.isParkingOpen(2, 8, 55))
    }
}
