/*
 * Removes a history entry by type and value through the repository, and throws InvalidParameters
 * on null params.
 */
package app.history

import app.common.usecase.UseCase
import app.error.AppError
import app.repository.HistoryRepository

class DeleteHistoryUseCase(
    private val historyRepository: HistoryRepository
) : UseCase<DeleteHistoryUseCase.Params, Unit>() {

    data class Params(
        val type: String,
        val value: String
    )

    override suspend fun doRun(params: Params?) {
        if (params == null) throw AppError.InvalidParameters
        /**
         * Unlike addHistory, deleteHistory takes type first.
         */
        historyRepository.deleteHistory(params.type, params.value)
    }

}
