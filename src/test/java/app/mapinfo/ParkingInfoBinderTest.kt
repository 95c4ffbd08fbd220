/*
 * Binds parking markers made by GetMapParkingsUseCase into a DetailBinding2 card inflated under
 * the app theme. It checks the texts shown for a FREE parking. It also checks that binding an OFF
 * parking after a FREE one, through the same binder and binding, leaves iconB hidden, so whatever
 * the first bind set must be reset by the second.
 */
package app.mapinfo

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.map.mapper.ParkingMapper
import app.map.usecase.GetMapParkingsUseCase
import app.res.ResourceIdsDelta
import app.ui.binding.DetailBinding2
import com.dalsanex.rtm.R
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingInfoBinderTest {

    @Test
    fun aParkingMarkerCardShowsItsAddressOpenStateAndLivePlaces() {
        val parking = ParkingVo("2026-12-17", "P1", "Parking P1", "1 rue du Port", "", "", 5.37, 43.29, 1L, 200, 200, 50,
            null, "", ParkingVo.ParkingStatus.FREE, 1, emptyList())
        // single() fails unless exactly one marker comes back; the cast gives the MapParkingVo
        // type that bind takes.
        val marker = GetMapParkingsUseCase(ParkingMapper()).executeSync(GetMapParkingsUseCase.Params(listOf(parking))).single()
        // Inflation uses the Theme_Rtm wrapper around the application, not the bare application
        // context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Rtm)
        val binding = DetailBinding2.inflate(LayoutInflater.from(context), FrameLayout(context), false)

        ParkingInfoBinder(binding).bind(marker as MapParkingVo)

        // nameText shows the address, not the parking's name.
        assertEquals("1 rue du Port", binding.nameText.text.toString())
        assertEquals(context.getString(ResourceIdsDelta.parkingOpen), binding.badgeText.text.toString())
        assertEquals(context.getString(ResourceIdsDelta.parkingMonitored), binding.textA.text.toString())
        // The places text is the placesCount format filled with 50, the count given to the
        // parking.
        assertEquals(context.getString(ResourceIdsDelta.placesCount, 50), binding.timeText.text.toString())
    }

    @Test
    fun aParkingWithoutLiveDataHidesTheLiveIconShownForTheCardBefore() {
        fun marker(status: ParkingVo.ParkingStatus) = GetMapParkingsUseCase(ParkingMapper()).executeSync(GetMapParkingsUseCase.Params(listOf(
            ParkingVo("2026-12-17", "P1", "Parking P1", "1 rue du Port", "", "", 5.37, 43.29, 1L, 200, 200, 50,
                null, "", status, 1, emptyList())))).single() as MapParkingVo
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Rtm)
        val binding = DetailBinding2.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        // One binder over one binding serves both binds below.
        val binder = ParkingInfoBinder(binding)

        binder.bind(marker(ParkingVo.ParkingStatus.FREE))
        // The second bind, with status OFF, is expected to hide iconB whatever the FREE bind left
        // it as.
        binder.bind(marker(ParkingVo.ParkingStatus.OFF))

        assertFalse(binding.iconB.isVisible)
    }
}
