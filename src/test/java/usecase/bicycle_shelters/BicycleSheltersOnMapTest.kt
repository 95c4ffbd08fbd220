package usecase.bicycle_shelters

import android.app.Application
import android.os.Looper
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.map.mapper.BicycleSheltersMapper
import app.map.usecase.ZennoToLoader
import app.zennoto.ZennoToMapper
import backend.withBackend
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.around_me.ZoomType
import com.dalsanex.rtm.domain_android.model.map.MapBicycleSheltersVo
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import usecase.map.MapMarkersFilterUseCase
import java.time.Duration

/**
 * The bike shelters come from the stand-in back-end, are kept in the user database and become map
 * markers, which the map's filter shows by layer, visible bounds and zoom.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BicycleSheltersOnMapTest {
    @Test
    fun storedSheltersAreShownByLayerBoundsAndZoom() {
        withBackend {
            AppDatabaseManager.initMainDatabase(DbArgs(RuntimeEnvironment.getApplication()))
            // The shelter repository answers on the main looper, so the use case runs aside while it turns.
            val fetched = GlobalScope.async(Dispatchers.IO) { GetBicycleSheltersUseCase(ZennoToMapper()).executeSync() }
            val end = System.currentTimeMillis() + 10_000
            while (!fetched.isCompleted && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val markers = ZennoToLoader(BicycleSheltersMapper()).executeSync(ZennoToLoader.Params(fetched.getCompleted()))
            assertEquals(listOf("ABV1", "ABV2"), markers.map { it.id })

            val filter = MapMarkersFilterUseCase()
            val ids = { filterType: FilterType?, bounds: LatLngBounds?, zoom: Float? ->
                filter.executeSync(MapMarkersFilterUseCase.Params(markers, filterType, bounds, zoom)).map { (it as MapBicycleSheltersVo).id }
            }
            // Under the bicycle layer the shelters show wherever they are.
            assertEquals(listOf("ABV1", "ABV2"), ids(FilterType.BICYCLE, null, null))
            // With no layer chosen, only those in view, and only from the shelters' zoom on.
            val centre = LatLngBounds(LatLng(43.29, 5.36), LatLng(43.30, 5.38))
            assertEquals(listOf("ABV1"), ids(null, centre, ZoomType.LEVEL_TWO.zoom))
            assertEquals(emptyList<String>(), ids(null, centre, ZoomType.LEVEL_TWO.zoom - 1))
        }
    }
}
