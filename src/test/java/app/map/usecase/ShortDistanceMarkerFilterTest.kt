package app.map.usecase

import app.map.mapper.ParkingMapper
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Around me: the markers within 200 m of the place asked, nearest first, each with its distance from the user (the app sets how distances are measured). */
@RunWith(RobolectricTestRunner::class)
class ShortDistanceMarkerFilterTest {
    @Test
    fun keepsTheMarkersWithin200MetresNearestFirst() {
        // a thousandth of a degree of latitude is about 111 m
        val markers = GetMapParkingsUseCase(ParkingMapper()).executeSync(GetMapParkingsUseCase.Params(listOf("FAR" to 43.293, "NEAR" to 43.2901, "MID" to 43.2915)
            .map { (code, lat) -> ParkingVo("2026-12-17", code, code, "", "", "", 5.37, lat, 1L, 200, 200, 50, null, "", ParkingVo.ParkingStatus.FREE, 1, null) }))
        val user = LatLng(43.29, 5.37)

        val near = ShortDistanceMarkerFilter(GetDistanceToMarkerUseCase()).executeSync(ShortDistanceMarkerFilter.Params(markers, user))
        assertEquals(listOf("NEAR", "MID"), near.map { it.second.identifier })
        assertEquals(11f, near[0].first, 1f)
        // filtered around another place, the distances stay the user's
        val aside = ShortDistanceMarkerFilter(GetDistanceToMarkerUseCase()).executeSync(ShortDistanceMarkerFilter.Params(markers, user, LatLng(43.293, 5.37)))
        assertEquals(listOf("MID", "FAR"), aside.map { it.second.identifier })
        assertEquals(333f, aside[1].first, 2f)
    }
}
