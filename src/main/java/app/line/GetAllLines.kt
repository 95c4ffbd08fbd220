/*
 * Collects every line from the remote route repository and from the local line source, converts
 * both to LineVo with the injected mapper, and lists each day-and-night line twice. Remote lines
 * come first, then local ones, before the expansion runs, so the output keeps that order.
 */
package app.line

import linemap.LineMapper
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.line.LineType
import app.di2.AppModule
import app.favorites2.LineRefFormatter
import app.transit.SubsidiaryLine
import app.common.usecase.UseCase
import org.kodein.di.instance
import remote.service.RouteRepository

class GetAllLines(private val linesRepositoryImpl: RouteRepository) : UseCase<Void, List<LineVo>>() {


    private val mapper: LineMapper by AppModule.di.instance()

    private fun loadLocalLines(): List<SubsidiaryLine> {
        return LineRefFormatter().getAll()
    }

    // A day-and-night line is listed twice: once as a bus line and once as an evening bus line.
    private fun expandDayNightBus(cialLines: List<LineVo>): List<LineVo> {
        val list = ArrayList<LineVo>()
        for (item in cialLines) {
            if (LineType.findLineType(item.type) == LineType.DAYNIGHTBUS) {
                // Only the type changes in each copy, so both entries share every other field of
                // the original.
                list.add(item.copy(type = LineType.BUS.type))
                list.add(item.copy(type = LineType.EVENINGBUS.type))
            } else
                list.add(item)
        }
        return list
    }


    override suspend fun doRun(params: Void?): List<LineVo> {
        val lines = mapper.convertAll(linesRepositoryImpl.listAll(), LineVo::class) +
                mapper.convertAll(loadLocalLines(), LineVo::class)
        val expandedLines = expandDayNightBus(lines)

        // The expanded lines are returned in a fresh ArrayList.
        val list = ArrayList<LineVo>()

        list.addAll(expandedLines)

        return list
    }

}
