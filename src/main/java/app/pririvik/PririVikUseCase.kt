/*
 * Builds the grouped line list for a station looked up by id. It merges route-repository lines
 * with subsidiary lines, maps both to LineVo and splits day-and-night buses. The lines are then
 * arranged into sections ordered by operator, then by line type.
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

class PririVikUseCase(
    private val lineRepository: RouteRepository,
    private val subsidiaryLineRepository: LineRefFormatter,
    private val lineComparator: LineComparator,
) : UseCase<PririVikUseCase.Params, LinesForStationVo>() {

    data class Params(val stationId: String)

    private val lineMapper: LineMapper by AppModule.di().instance()

    override suspend fun doRun(params: Params?): LinesForStationVo {
        /**
         * Missing params raise MissingParams at once, so neither source is queried.
         */
        if (params == null) throw Failure.MissingParams
        val lines = lineRepository.listByStop(params.stationId)
        val subsidiary = subsidiaryLineRepository.getLinesByStationId(params.stationId)
        val mappedLines = lineMapper.convertAll(lines, LineVo::class)
        val subsidiaryMapped = lineMapper.convertAll(subsidiary, LineVo::class)
        val allLines = mutableListOf<LineVo>()
        /**
         * The two mapped lists are simply appended, so a line present in both sources is kept
         * twice.
         */
        allLines.addAll((mappedLines + subsidiaryMapped).expandDayNightBuses())
        /**
         * The order of steps keeps each section internally sorted: lineComparator runs first,
         * groupBy preserves that order within each group, and toSortedMap then orders only the
         * section keys.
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
            // A DAYNIGHTBUS line becomes a BUS copy and an EVENINGBUS copy, so one input line
            // turns into two entries in different sections.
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

        // Operators are compared first, and line type decides only when both sections have the
        // same operator string. For example, ordinals 3 and 1 give 2, so a sorts after b.
        if (a.operator != b.operator) {
            aEnum = Operator.findOperator(a.operator)
            bEnum = Operator.findOperator(b.operator)
        } else {
            aEnum = LineType.findLineType(a.type)
            bEnum = LineType.findLineType(b.type)
        }
        return aEnum.ordinal - bEnum.ordinal
    }
}
