/*
 * Builds the grouped line list for a station looked up by name. Lines from the route repository
 * and from the subsidiary source are mapped to LineVo, and day-and-night buses are split in two.
 * The result is then sorted and grouped into sections ordered by operator and then by line type.
 */
package app.pririvik

import app.common.usecase.UseCase
import app.di2.AppModule
import app.favorites2.LineRefFormatter
import app.line.LineComparator
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.line.LinesForStationSection
import com.dalsanex.rtm.domain_android.model.line.LinesForStationVo
import com.dalsanex.rtm.domain_android.model.line.Operator
import app.error.AppError as Failure
import linemap.LineMapper
import org.kodein.di.instance
import remote.service.RouteRepository

class PririVikByNameUseCase(
    private val lineRepository: RouteRepository,
    private val subsidiaryLineRepository: LineRefFormatter,
    private val lineComparator: LineComparator,
) : UseCase<PririVikByNameUseCase.Params, LinesForStationVo>() {

    data class Params(val stationName: String)

    private val mapper: LineMapper by AppModule.di().instance()

    override suspend fun doRun(params: Params?): LinesForStationVo {
        /**
         * Null params fail fast with MissingParams before any repository is queried.
         */
        if (params == null) throw Failure.MissingParams
        val lines = lineRepository.findByName(params.stationName)
        val subsidiary = subsidiaryLineRepository.getLinesByStationName(params.stationName)
        val mappedLines = mapper.convertAll(lines, LineVo::class)
        val subsidiaryMapped = mapper.convertAll(subsidiary, LineVo::class)
        val allLines = mutableListOf<LineVo>()
        /**
         * Both sources are concatenated without removing duplicates, so a line returned by both
         * appears twice.
         */
        allLines.addAll((mappedLines + subsidiaryMapped).expandDayNightBuses())
        /**
         * Sorting before groupBy matters: groupBy keeps encounter order inside each group, so the
         * lines in every section stay in lineComparator order, while compactSireCompare reorders
         * only the section keys.
         */
        val sections = allLines
            .sortedWith(lineComparator)
            .groupBy { LinesForStationSection(it.operator, it.type) }
            .toSortedMap { section1: LinesForStationSection, section2: LinesForStationSection ->
                compactSireCompare(section1, section2)
            }
        return LinesForStationVo(sections)
    }

    /**
     * Explode DAYNIGHTBUS into 2 different "types" (BUS & EVENINGBUS)
     */
    private fun List<LineVo>.expandDayNightBuses() = flatMap { line: LineVo ->
        when (LineType.findLineType(line.type)) {
            // For example, one DAYNIGHTBUS line yields two copies that differ only in type, so it
            // is listed under both the BUS and EVENINGBUS sections.
            LineType.DAYNIGHTBUS -> {
                listOf(
                    line.copy(type = LineType.BUS.type),
                    line.copy(type = LineType.EVENINGBUS.type),
                )
            }
            else -> listOf(line)
        }
    }

    /**
     * Orders sections by operator, or by line type when both sections share the same operator.
     */
    private fun compactSireCompare(
        a: LinesForStationSection,
        b: LinesForStationSection,
    ): Int {
        val aEnum: Enum<*>
        val bEnum: Enum<*>

        if (a.operator != b.operator) {
            aEnum = Operator.findOperator(a.operator)
            bEnum = Operator.findOperator(b.operator)
        } else {
            aEnum = LineType.findLineType(a.type)
            bEnum = LineType.findLineType(b.type)
        }
        // The ordinal difference gives the sign. For example, ordinals 0 and 2 return -2, which
        // places a first, and equal enums return 0.
        return aEnum.ordinal - bEnum.ordinal
    }
}
