/*
 * Flattens passages grouped under string keys into one list per line ref and pushes it to the
 * view. Each entry whose commercial line name matches the presenter's map line sends its passages,
 * filtered to the station's direction, to showSchedules. If none matched, schedules are reset to
 * empty. The merged list goes to showPassages only for subway stations, then to appendPassages and
 * updatePassages.
 */
package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain_android.model.line.LineType
import com.dalsanex.rtm.domain_android.model.passage.PassageWithLineVo

internal class PassagesMerger(
    private val presenter: StationSchedulesPresenter
) : (Map<String, List<PassageWithLineVo>>) -> Unit {

    override fun invoke(passagesAndLines: Map<String, List<PassageWithLineVo>>) {
        // reduce throws on an empty map, so at least one key is required; two keys holding [A] and
        // [B] give [A, B].
        val validPassagesAndLines = passagesAndLines.values.reduce { acc, list -> acc + list }

        var mapLineWithPassages: MutableList<PassageWithLineVo> = mutableListOf()
        var passagesAlreadySeted = false
        validPassagesAndLines.forEach { newPassagesAndLine ->
            var passageToAdd = newPassagesAndLine

            // Passages of the line of the map
            if (newPassagesAndLine.line.commercialLineName == presenter.mapLine?.commercialLineName) {
                presenter.view?.showSchedules(newPassagesAndLine.passages.filter {
                    it.direction == presenter.station?.direction
                }, presenter.expertSingleton.flag.value)
                passagesAlreadySeted = true
            }

            // Add passage to list based on line ref
            mapLineWithPassages
                .find { it.line.ref == newPassagesAndLine.line.ref }?.let {
                    mapLineWithPassages.remove(it)
                    passageToAdd = it.copy(
                        passages = it.passages + newPassagesAndLine.passages
                    )
                }
            mapLineWithPassages.add(passageToAdd)
        }

        if(!passagesAlreadySeted) {
            // We must reset the passages of the map line because it have no passages right now
            presenter.view?.showSchedules(arrayListOf(), false)
        }

        // Compares the station's type with the subway type value; a null station skips
        // showPassages.
        if (presenter.station?.type == LineType.SUBWAY.type) {
            presenter.view?.showPassages(mapLineWithPassages)
        }
        presenter.view?.appendPassages(mapLineWithPassages)
        presenter.view?.updatePassages(mapLineWithPassages)
    }

}
