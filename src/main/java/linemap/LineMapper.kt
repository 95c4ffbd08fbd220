/*
 * Converts line data into LineVo domain objects from three sources: database rows, subsidiary
 * lines and station query results. convert picks the mapper from the input's runtime type and the
 * requested class. Station results are unwrapped to their line and mapped like a database row.
 * Both row mappers add a "#" to a color that lacks one and join the forth and back graphs with
 * "$".
 */
package linemap

import app.error.AppError
import logging.Logger
import model.Line
import app.mapping.AbstractConverter
import entity.DatabaseEntity
import app.transit.SubsidiaryLine
import app.transit.db.LineDb
import app.transit.db.StationsFromLineCialDb as StationsFromLineDb
import com.dalsanex.rtm.domain.model.common.LineDomain
import com.dalsanex.rtm.domain.model.line.LineVo
import kotlin.reflect.KClass

class LineMapper : AbstractConverter<Line, LineDomain, DatabaseEntity, LineDb, LineVo>() {

    private fun mapSubsidiaryLine(subsidiaryLine: SubsidiaryLine): LineDomain {

        // Forth "A" and back "B" give "A$B". A missing side is empty, so forth "A" alone gives
        // "A$". There is no trailing "$" here, unlike mapLineRecord.
        val directions = subsidiaryLine.forthGraph.orEmpty() + "$" + subsidiaryLine.backGraph.orEmpty()
        // For example, "FF0000" becomes "#FF0000", while a value already containing "#" anywhere
        // is kept as is; a null color stays null.
        val color = if (subsidiaryLine.color != null) {
            if (subsidiaryLine.color!!.contains("#")) subsidiaryLine.color
            else "#" + subsidiaryLine.color
        } else null
        // Subsidiary lines are always marked subsidiary, keep their own operator name, and default
        // lineCode to 5.
        return LineVo(
            ref = subsidiaryLine.lineRef.orEmpty(),
            commercialLineName = subsidiaryLine.cialName.orEmpty(),
            color = color,
            type = subsidiaryLine.newType?.toInt() ?: 5,
            operator = subsidiaryLine.operatorName.orEmpty(),
            graphs = directions,
            terminus1 = subsidiaryLine.terminus1,
            terminus2 = subsidiaryLine.terminus2,
            numLine = subsidiaryLine.numLine,
            isSubsidiary = true
        )

    }

    /**
     * Database lines get the fixed operator "RTM" and default lineCode to 1. Their directions end
     * with an extra "$", for example "A$B$"; a missing side (a query without graphs) is empty.
     */
    fun mapLineRecord(entry: LineDb): LineDomain {
        return LineVo(
            ref = entry.lineRef,
            commercialLineName = entry.cialName,
            color = if (entry.color != null) {
                if (entry.color.contains("#")) entry.color
                else "#" + entry.color
            } else null,
            type = entry.type?.toInt() ?: 1,
            operator = "RTM",
            graphs = entry.forthGraph.orEmpty() + "$" + entry.backGraph.orEmpty() + "$",
            terminus1 = entry.terminus1,
            terminus2 = entry.terminus2,
            numLine = entry.numLine
        )
    }

    private fun mapResponseEntry(stations: StationsFromLineDb): LineDomain {
        // A result without a line cannot be mapped, so it raises MissingEntryException rather than
        // returning a partial LineVo.
        val line = stations.line ?: throw AppError.MissingEntryException()
        return mapLineRecord(line)
    }

    override fun <ReturnType : Any> convert(obj: Any, returnType: KClass<ReturnType>): ReturnType {
        // Every supported pairing needs LineVo as the target. Any other input type or target logs
        // and throws NotImplementedError, so the unchecked cast is only reached with a LineVo.
        return when {
            obj is LineDb && returnType == LineVo::class -> mapLineRecord(obj)
            obj is SubsidiaryLine && returnType == LineVo::class -> mapSubsidiaryLine(obj)
            obj is StationsFromLineDb && returnType == LineVo::class -> mapResponseEntry(obj)
            else -> {
                Logger.log("not implemented")
                throw NotImplementedError()
            }
        } as ReturnType
    }
}
