/*
 * Records one history entry through the repository, and rejects null params with
 * InvalidParameters.
 */
package app.history

import app.common.usecase.UseCase
import app.error.AppError
import app.repository.HistoryRepository

class AddHistoryUseCase(
    private val historyRepository: HistoryRepository
) : UseCase<AddHistoryUseCase.Params, Unit>() {

    data class Params(
        val type: String,
        val value: String
    )

    override suspend fun doRun(params: Params?) {
        if (params == null) throw AppError.InvalidParameters
        /**
         * The repository takes value before type, the reverse of the field order in Params.
         */
        historyRepository.addHistory(params.value, params.type)
    }

}
