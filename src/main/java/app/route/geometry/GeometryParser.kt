/*
 * Turns route geometry strings into Google Maps polylines that are all 5 wide. fetchPolylineList
 * splits the input on "$" and sends each piece through the injected parse use case, so one piece
 * can yield several polylines. parsePolylineList parses each piece locally as joined [lng,lat]
 * pairs and makes one polyline per piece. Null or empty input gives an empty list.
 */
package app.route.geometry

import app.di2.AppModule
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.dalsanex.rtm.domain.model.itinerary.LatLngVo
import app.itinerary4.GeometryParser as ParseGeometryUseCase
import org.json.JSONArray
import org.kodein.di.instance

class GeometryParser {

    /**
     * Resolved from AppModule.di through Kodein's lazy delegate on first use.
     */
    private val parseGeometryUseCase: ParseGeometryUseCase by AppModule.di.instance()

    private fun fetchPolylines(geometry: String): List<PolylineOptions> {
        // executeSync blocks the caller until parsing ends; each inner list of points becomes one
        // polyline.
        val result = parseGeometryUseCase.executeSync(
            ParseGeometryUseCase.GeometryParams(geometry)
        )

        return result.map { line ->
            PolylineOptions().also { polylineOptions ->
                line.forEach { point: LatLngVo ->
                    polylineOptions.add(LatLng(point.latitude, point.longitude))
                }
                polylineOptions.width(POLYLINE_WIDTH)
            }
        }
    }


    fun parsePolyline(strPoly: String?): PolylineOptions {
        val polyline = PolylineOptions()

        // Null or empty input returns a polyline with no points but with its width set.
        if (strPoly?.isNotEmpty() == true) {
            val jsonStart = "["
            val jsonEnd = "]"
            val middle = "],["
            // Example: "[1,2][3,4]" becomes "[[1,2],[3,4]]"; only exact "][" boundaries are
            // rewritten.
            val jsonFormattedPoly = "$jsonStart${strPoly.replace("][", middle)}$jsonEnd"
            val json = JSONArray(jsonFormattedPoly)
            for (i in 0 until json.length()) {
                val array = json.getJSONArray(i)
                val lng = array.getDouble(0)   //longitude is firstValue in this json array
                val lat = array.getDouble(1)
                // LatLng takes latitude first, so the pair order is swapped here.
                val point = LatLng(lat, lng)
                polyline.add(point)
            }
        }

        polyline.width(POLYLINE_WIDTH)
        return polyline
    }

    fun fetchPolylineList(geometries: String?): List<PolylineOptions> {
        val polylineOptions = ArrayList<PolylineOptions>()
        if (geometries.isNullOrEmpty().not()) {
            // The split is on the literal "$", not a regex; "a$$b" gives "a", "" and "b", and
            // empty pieces are skipped below.
            geometries?.split("$")?.forEach {
                if (it.isNotEmpty()) {
                    polylineOptions.addAll(fetchPolylines(it))
                }
            }
        }
        return polylineOptions
    }

    fun parsePolylineList(geometries: String?): List<PolylineOptions> {
        val polylineOptions = ArrayList<PolylineOptions>()
        if (geometries.isNullOrEmpty().not()) {
            geometries?.split("$")?.forEach {
                if (it.isNotEmpty()) {
                    polylineOptions.add(parsePolyline(it))
                }
            }
        }
        return polylineOptions
    }

    companion object {
        private const val POLYLINE_WIDTH = 5f
    }
}
