/*
 * Feeds one parking marker into MapLayersViewModel and checks it is published in markers once the
 * main looper runs. It then hides the parking layer, refreshes, runs the looper again, and checks
 * that an empty list is published.
 */
package app.map2

import android.app.Application
import android.os.Looper
import app.map.mapper.ParkingMapper
import app.map.usecase.GetMapParkingsUseCase
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapLayersViewModelTest {

    @Test
    fun hiddenLayerLeavesThePublishedMarkersAtTheNextRefresh() {
        val parking = ParkingVo("", "P1", "Parking", "", "", "", 5.37, 43.29, null, 10, 10, 5, null, "",
            ParkingVo.ParkingStatus.FREE, 1, null)
        val layers = MapLayersViewModel()
        // Setting parkings only takes effect in markers once the main looper is idled on the next
        // line.
        layers.parkings = GetMapParkingsUseCase(ParkingMapper()).executeSync(GetMapParkingsUseCase.Params(listOf(parking)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("P1"), layers.markers.value!!.map { it.identifier })

        // Hiding is followed by an explicit refreshMarkers call, and the looper is drained again
        // before markers is read.
        layers.setParkingsVisible(false)
        layers.refreshMarkers()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), layers.markers.value!!.map { it.identifier })
    }
}
