/*
 * Turns a geometry string in POINT, LINESTRING or MULTILINESTRING text form into lists of
 * coordinates, with one inner list per line. doExecute passes a non-null string to parseGeometry.
 * That function either strips the prefix and reads the number pairs, or hands multi-lines to
 * parseMultiLineString, which calls parseGeometry again for each bracketed group.
 */
package app.itinerary4

import com.dalsanex.rtm.domain.model.itinerary.LatLngVo
import usecase2.UseCase

class GeometryParser : UseCase<GeometryParser.GeometryParams, List<List<LatLngVo>>>() {

    data class GeometryParams(val geometry: String?)

    /**
     * Takes the text between each opening bracket and the next closing one. For example,
     * "MULTILINESTRING ((1 2, 3 4), (5 6))" yields "1 2, 3 4" and then "5 6", so it gives two
     * lines.
     */
    private fun parseMultiLineString(geometry: String): List<List<LatLngVo>> {
        val myList = mutableListOf<List<LatLngVo>>()
        var leftGeometry = geometry
        while (leftGeometry.contains("(")) {
            val internGeometry = leftGeometry.substring(
                leftGeometry.indexOf("(") + 1, leftGeometry.indexOf(")")
            )
            myList += parseGeometry(internGeometry.replace("(", "")).last()
            leftGeometry = leftGeometry.substring(leftGeometry.indexOf(")") + 1)
        }
        return myList
    }

    private fun parseGeometry(geometry: String): List<List<LatLngVo>> {
        if (geometry.contains("MULTILINESTRING")) {
            return parseMultiLineString(geometry)
        }
        val parsedGeometry = geometry
            .replace("LINESTRING (","")
            .replace("LINESTRING(","")
            .replace("POINT (","")
            .replace("POINT(","")
            .replace(")","")
        // Splitting on an optional comma plus a space gives flat number tokens. A blank input
        // gives one empty token, which the check below skips, so the result is a single empty
        // line.
        val geometryCoordinates = parsedGeometry.split(Regex("\\,?\\ "))
        val listLatLng = mutableListOf<LatLngVo>()
        if (geometryCoordinates.size != 1 || geometryCoordinates[0] != "") {
            // Coordinates come as "longitude latitude" pairs
            for (index in geometryCoordinates.indices step 2) {
                listLatLng.add(
                    LatLngVo(
                        geometryCoordinates[index + 1].toDouble(),
                        geometryCoordinates[index].toDouble()
                    )
                )
            }
        }
        return listOf(listLatLng)
    }

    override suspend fun doExecute(params: GeometryParams?): List<List<LatLngVo>> {
        val geometry = params?.geometry ?: return emptyList()

        return parseGeometry(geometry)
    }

}
