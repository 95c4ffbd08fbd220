/*
 * Converts a transit line value object into its map model, with the polylines that draw its route.
 * The injected GeometryParser turns the line's graphs into polyline options, which are colored
 * from the line's color before being stored in MapLineVo. convert rejects any other source or
 * target class.
 */
package app.map.mapper

import app.route.geometry.GeometryParser
import app.transit.db.LineDb
import app.util.UiUtils
import com.dalsanex.rtm.data.provider.network.model.spoti2.lignes.LinesWs
import com.dalsanex.rtm.domain.model.common.LineDomain
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.map.MapLineVo
import logging.Logger
import mapper.base.AbstractDataMapper

class LineMapper(private val graphLineMapper: GeometryParser) :
    AbstractDataMapper<Any, LineDomain, LinesWs, LineDb, MapLineVo>() {

    private fun toMapLine(obj: LineVo): MapLineVo {
        // Subsidiary lines go through fetchPolylineList and all others through parsePolylineList;
        // both receive the same graphs.
        val geometry = if (obj.isSubsidiary) {
            graphLineMapper.fetchPolylineList(obj.graphs)
        } else {
            graphLineMapper.parsePolylineList(obj.graphs)
        }
        // PolylineOptions.color mutates each option in place, so its return value can be dropped;
        // the raw color string is still copied into the result.
        geometry.forEach {
            it.color(UiUtils.parseColorOrDefault(obj.color))
        }

        return MapLineVo(
            ref = obj.ref,
            commercialLineName = obj.commercialLineName,
            color = obj.color,
            // Day/night buses are shown as regular buses
            type = if (obj.type == LineType.DAYNIGHTBUS.type) LineType.BUS.type else obj.type,
            operator = obj.operator,
            graphs = obj.graphs,
            terminus1 = obj.terminus1,
            terminus2 = obj.terminus2,
            numLine = obj.numLine,
            polyLinesOptions = geometry,
            isSubsidiary = obj.isSubsidiary,
        )
    }

    override fun <ReturnType> convert(obj: Any, returnType: Class<ReturnType>): ReturnType {
        if (!(obj is LineVo && returnType == MapLineVo::class.java)) {
            Logger.error("Not implemented")
            throw NotImplementedError()
        }

        return toMapLine(obj) as ReturnType
    }

}
