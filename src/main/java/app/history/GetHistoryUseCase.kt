package app.history

import app.common.usecase.UseCase
import app.error.AppError
import app.mapper.history.HistoryEntryMapper
import app.repository.HistoryRepository
import com.dalsanex.rtm.domain.model.history.HistoryFrom
import com.dalsanex.rtm.domain_android.model.history.HistoryVo

class GetHistoryUseCase(
    private val historyRepository: HistoryRepository,
    private val historyMapper: HistoryEntryMapper
) : UseCase<GetHistoryUseCase.Params, List<HistoryVo>>() {

    data class Params(val from: HistoryFrom)

    override suspend fun doRun(params: Params?): List<HistoryVo> {
        if (params == null) throw AppError.InvalidParameters
        /**
         * Only entries whose type starts with the source's string key ("itinerary_PLACE" for
         * ITINERARY) are returned, and each one is converted to HistoryVo.
         */
        return historyRepository
            .getHistory("${params.from.from}%")
            .run {
                historyMapper.convertAll(this, HistoryVo::class.java)
            }
    }

}
