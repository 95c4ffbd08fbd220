/*
 * Builds a per-operator view of all lines and keeps it in LineCache. Repository lines and
 * subsidiary lines are converted to LineVo, and day/night buses are split in two. The lines are
 * then grouped by operator, sorted with the comparator, and grouped again by type into a map
 * ordered by LineType position. Once the cache holds lines, later runs return the cached map
 * without reloading.
 */
package app.line.loader

import app.common.usecase.UseCase
import app.di2.AppModule
import app.favorites2.LineRefFormatter
import app.line.LineComparator
import app.transit.SubsidiaryLine
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import model.Line
import linemap.LineMapper
import org.kodein.di.instance
import remote.service.RouteRepository
import schedule.cache.LineCache
import java.util.SortedMap

class LineGroupLoader(
    private val linesRepository: RouteRepository,
    private val singleton: LineCache,
    private val lineComparator: LineComparator
) : UseCase<Void, Map<String, SortedMap<Int, List<LineVo>>>>() {
    /**
     * The mapper comes from the DI container through a delegate, so it is resolved only when first
     * used.
     */
    private val mapper: LineMapper by AppModule.getModule().instance()

    private val lines: List<Line>
        get() = linesRepository.listAll()

    private val extraLines: List<SubsidiaryLine>
        get() {
            return LineRefFormatter().subsidiaryLines
        }

    override suspend fun doRun(item: Void?): Map<String, SortedMap<Int, List<LineVo>>> {
        if (!singleton.hasLines()) {
            val mappedLines = mapper.convertAll(lines, LineVo::class)
            val mappedExtraLines = mapper.convertAll(extraLines, LineVo::class)
            // Subsidiary lines follow repository lines here, but the comparator later decides the
            // final order within each operator.
            val mappedAndExtraLines = mappedLines + mappedExtraLines
            val allLines = expandDayNightBuses(mappedAndExtraLines)
            // Lines with the same operator value share one group.
            val groupedByProvider = allLines.groupBy { it.operator }
                .mapValues { (_, lineList) ->
                    val linesSorted = lineList.sortedWith(lineComparator)
                    // Orders line types by their position in LineType
                    val compareLineTypes = { int1: Int?, int2: Int? ->
                        LineType.findLineType(int1!!).ordinal - LineType.findLineType(int2!!).ordinal
                    }
                    // groupBy keeps the comparator order within each type's list. The type
                    // comparator throws if a type is null, because of the !! operator.
                    linesSorted.groupBy { it.type }
                        .toSortedMap(compareLineTypes)
                }
            // The cache is cleared before filling, so stale entries cannot mix with the new
            // groups.
            singleton.lines.clear()
            singleton.lines.putAll(groupedByProvider)
        }
        return singleton.lines
    }

    /**
     * Split [LineType.DAYNIGHTBUS] (generic bus type for both [LineType.EVENINGBUS] and [LineType.BUS]s)
     * into ones with [LineType.BUS] and [LineType.EVENINGBUS]
     *
     * @param lines list of line entities
     * @return all lines with split [LineType.DAYNIGHTBUS]
     */
    private fun expandDayNightBuses(lines: List<LineVo>): List<LineVo> {
        // Example: one DAYNIGHTBUS line L yields L as BUS followed by L as EVENINGBUS. Other lines
        // pass through unchanged, and input order is kept.
        val newLines = mutableListOf<LineVo>()
        lines.forEach {
            var line = it
            if (LineType.findLineType(it.type) == LineType.DAYNIGHTBUS) {
                newLines.add(it.copy(type = LineType.BUS.type))
                line = it.copy(type = LineType.EVENINGBUS.type)
            }
            newLines.add(line)
        }
        return newLines
    }
}
