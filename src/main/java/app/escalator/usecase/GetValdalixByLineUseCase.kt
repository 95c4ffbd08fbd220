/*
 * Builds a nested view of escalators: each line any escalator names maps to all of that line's
 * stations, and each station maps to the escalators whose place equals its shortName. The
 * escalator list comes from GetValdalixUseCase. A line's record is looked up by name the first
 * time the line appears, and its stations are fetched right after. The result map keeps insertion
 * order, so the escalator loop decides the order of lines.
 */
package app.escalator.usecase

import app.common.usecase.UseCase
import app.line.GetLineByName
import app.map.station.GetCompleteStationsByLineUseCase
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo
import com.dalsanex.rtm.domain_android.model.station.StationCompleteVo
import app.error.AppError

class GetValdalixByLineUseCase(
        private val getValdalixUseCase: GetValdalixUseCase,
        private val getLineStationsUseCase: GetCompleteStationsByLineUseCase,
        private val searchLineByNameUseCase: GetLineByName
) : UseCase<Void, Map<LineVo, Map<StationCompleteVo, List<EscalatorVo>>>>() {

    /**
     * Groups valdalix by line, then by station, matching on commercialLineName and station
     * shortName.
     */
    override suspend fun doRun(params: Void?): Map<LineVo, Map<StationCompleteVo, List<EscalatorVo>>> {
        val res  = mutableMapOf<LineVo, HashMap<StationCompleteVo, ArrayList<EscalatorVo>>>()

        getValdalixUseCase.executeSync().forEach { escalator ->
            escalator.lines.forEach { liNamety ->
                // Search if escalator line exist
                var lineKey = res.keys.firstOrNull { line -> line.commercialLineName == liNamety  }
                // Only the first escalator naming a line pays for the name lookup and the station
                // fetch. A name with no matching line throws MissingEntryException and aborts the
                // whole grouping.
                if (lineKey == null) {
                    lineKey = searchLineByNameUseCase
                            .executeSync(GetLineByName.Params(liNamety))
                            ?: throw AppError.MissingEntryException()

                    res[lineKey] = LinkedHashMap()
                    // Every station of a new line gets an empty list, so stations without
                    // valdalix still appear.
                    getLineStationsUseCase.executeSync(GetCompleteStationsByLineUseCase.Params(lineKey.ref, 1))
                            .forEach { station ->
                                res[lineKey]?.put(station, arrayListOf())
                                if (station.shortName == escalator.place) {
                                    res[lineKey]?.get(station)?.add(escalator)
                                }
                            }
                } else {
                    // On a line already seen, the escalator joins the first station whose
                    // shortName equals its place. If no station matches, the escalator is left
                    // out.
                    res[lineKey]?.keys?.find { station -> station.shortName == escalator.place }?.let { station ->
                        res[lineKey]?.get(station)?.add(escalator)
                    }
                }
            }
        }

        return res
    }
}
