/*
 * Filters the given lines and stations by a query, comparing lowercased, accent-stripped text on
 * both sides. Stations come back grouped by `comLieu` in a sorted map. Lines are ordered by the
 * injected `LineComparator` and grouped by (`operator`, `type`).
 */
package app.pririvik

import app.common.usecase.UseCase
import app.line.LineComparator
import com.dalsanex.rtm.domain.model.line.LineVo
import com.dalsanex.rtm.domain.model.station.StationVo
import app.error.AppError as UseCaseError
import app.util.removeAccents
import java.util.SortedMap

class StationSearch(private val lineComparator: LineComparator) : UseCase<StationSearch.Params, StationSearch.Result>() {

    override suspend fun doRun(parameters: Params?): Result {
        // A call without parameters fails with `NoParams` instead of returning an empty result.
        if (parameters == null) throw UseCaseError.NoParams

        // An empty query is contained in every string, so it matches all lines and stations.
        val query = parameters.query.lowercase().removeAccents()

        val lines = ArrayList<LineVo>()
        parameters.lines.forEach {
            // A null terminus counts as no match through the `== true` check, so lines are kept by
            // name or by either non-null terminus.
            if (it.commercialLineName.lowercase().removeAccents().contains(query)
                    || it.terminus1?.lowercase()?.removeAccents()?.contains(query) == true
                    || it.terminus2?.lowercase()?.removeAccents()?.contains(query) == true) {
                lines.add(it)
            }
        }

        val stations = ArrayList<StationVo>()
        parameters.stations.forEach {
            if (it.comLieu.lowercase().removeAccents().contains(query))
                stations.add(it)
        }

        val stationsSorted = stations.sortedWith(StationNameComparator())
        // Keys are the original `comLieu` values, not the normalised ones, and are ordered by
        // natural `String` order, which is case-sensitive.
        val stationsSeparated = stationsSorted.groupBy { it.comLieu }.toSortedMap()

        val linesSorted = lines.sortedWith(lineComparator)
        // `groupBy` keeps the comparator's order inside each group, and groups appear in order of
        // first occurrence; the map itself is not sorted.
        val linesSeparated = linesSorted.groupBy { Pair(it.operator, it.type) }

        return Result(
                stationsSeparated,
                linesSeparated
        )
    }

    data class Params(
            val query: String,
            val stations: List<StationVo>,
            val lines: List<LineVo>
    )

    data class Result(
            val stations: SortedMap<String, List<StationVo>>,
            val lines: Map<Pair<String, Int>, List<LineVo>>
    )

    companion object
    {
        class StationNameComparator : Comparator<StationVo>
        {
            override fun compare(a : StationVo,
                                 b : StationVo)
                    = compareValues(a.comLieu, b.comLieu)
        }
    }
}
