/*
 * Builds the schedule history list. It loads SCHEDULE history entries and enriches each one
 * according to its historyType. Line entries are merged with the line looked up by reference, and
 * station entries with the matching station.
 */
package app.history

import app.common.usecase.UseCase
import app.di2.di
import app.line.GetLineByRef
import app.station2.GetStationFromNomPtReseauUseCase
import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain.model.history.HistoryType
import com.dalsanex.rtm.domain_android.model.history.HistoryVo
import mapper.history.HistoryLineMapper
import mapper.history.HistoryStationMapper
import org.kodein.di.instance

class GetScheduleHistoryUseCase(
    private val getHistoryUseCase: GetHistoryUseCase,
    private val getLineUseCase: GetLineByRef,
    private val historyLineMerger: HistoryLineMapper,
    private val historyStationMerger: HistoryStationMapper
) : UseCase<GetScheduleHistoryUseCase.GetScheduleHistoryParams, List<HistoryVo>>() {

    /**
     * Carries no data; it exists only to satisfy the UseCase type parameter.
     */
    class GetScheduleHistoryParams

    /**
     * Resolved lazily from the Kodein container rather than injected through the constructor.
     */
    private val getStationsFromNomPtReseauUseCase: GetStationFromNomPtReseauUseCase by di.instance()

    override suspend fun doRun(params: GetScheduleHistoryParams?): List<HistoryVo> {
        return getHistoryUseCase.executeSync(
            GetHistoryUseCase.Params(HistoryFrom.SCHEDULE)
        ).map {
            // An entry's value is read as a line reference for LINE and as a station name for
            // STATION. Entries of any other type are returned unchanged, so the output always has
            // one item per history entry.
            when(it.historyType) {
                HistoryType.LINE -> {
                    historyLineMerger.toHistoryLine(getLineUseCase.executeSync(
                        GetLineByRef.Params(it.value)
                    ), it)
                }
                HistoryType.STATION -> {
                    historyStationMerger.toHistoryStation(getStationsFromNomPtReseauUseCase.executeSync(
                        GetStationFromNomPtReseauUseCase.Params(it.value)
                    ), it)
                }
                else -> it
            }
        }
    }
}
