/*
 * Checks that GeometryParser turns WKT text into lists of LatLngVo, one inner list per line
 * string, and returns an empty list for a null geometry.
 */
package app.itinerary4

import android.app.Application
import com.dalsanex.rtm.domain.model.itinerary.LatLngVo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeometryParserTest {

    private fun parse(geometry: String?) = GeometryParser().executeSync(GeometryParser.GeometryParams(geometry))

    @Test
    fun wktLinesGiveLatitudeLongitudePointsOneListPerLine() {
        // WKT gives longitude before latitude: "5.37 43.29" becomes LatLngVo(43.29, 5.37).
        assertEquals(listOf(listOf(LatLngVo(43.29, 5.37), LatLngVo(43.3, 5.38))), parse("LINESTRING (5.37 43.29, 5.38 43.3)"))
        // A MULTILINESTRING of two parts gives two inner lists, each with its coordinates swapped
        // the same way.
        assertEquals(listOf(listOf(LatLngVo(2.0, 1.0), LatLngVo(4.0, 3.0)), listOf(LatLngVo(6.0, 5.0), LatLngVo(8.0, 7.0))),
            parse("MULTILINESTRING ((1 2, 3 4), (5 6, 7 8))"))
        assertEquals(emptyList<List<LatLngVo>>(), parse(null))
    }
}
