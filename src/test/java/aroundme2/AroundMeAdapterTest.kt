/*
 * Builds real map points through the parking and seller use cases and hands them to
 * AroundMeAdapter with distances. It then reads every row's view type, before and after
 * showFilters.
 */
package aroundme2

import android.app.Application
import app.map.mapper.ParkingMapper
import app.map.mapper.SellerMapper
import app.map.usecase.GetMapParkingsUseCase
import app.map.usecase.GetMapSellersUseCase
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import com.dalsanex.rtm.domain.model.seller.SellerVo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import viewmodel.TrafficViewModel

/** The around-me list groups its points by kind under one header each, parkings before sellers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AroundMeAdapterTest {
    /**
     * Only the code and the name vary, so the two parkings differ in nothing else.
     */
    private fun parking(code: String) = ParkingVo(
        "2026-12-17", code, "Parking $code", "1 rue du Port", "", "", 5.37, 43.29, 1L, 200, 200, 50,
        null, "", ParkingVo.ParkingStatus.FREE, 1, null
    )

    @Test
    fun pointsAreGroupedByKindAndHeadersDropWhenFiltersShow() {
        val parkings = GetMapParkingsUseCase(ParkingMapper())
            .executeSync(GetMapParkingsUseCase.Params(listOf(parking("P1"), parking("P2"))))
        val seller = GetMapSellersUseCase(SellerMapper()).executeSync(GetMapSellersUseCase.Params(listOf(
            SellerVo("S1", "tabac", "2 rue", 13001L, "Marseille", 43.3, 5.38, "pass", null, null, null, null, null)
        )))
        val adapter = AroundMeAdapter(TrafficViewModel(), {}, {}, { null })
        // The seller sits between the two parkings in the input, so the assertions below check the
        // adapter's own ordering rather than input order.
        adapter.setPois(listOf(100f to parkings[0], 50f to seller[0], 200f to parkings[1]))

        // A lambda, so each call reads the rows as they are at that moment.
        val types = { (0 until adapter.itemCount).map { adapter.getItemViewType(it) } }
        assertEquals(listOf(1, 2, 3, 6, 6, 3, 7), types())
        adapter.showFilters()
        // After showFilters the list has four rows instead of seven: the 2 and both 3 entries are
        // gone, and the others keep their order.
        assertEquals(listOf(1, 6, 6, 7), types())
    }
}
