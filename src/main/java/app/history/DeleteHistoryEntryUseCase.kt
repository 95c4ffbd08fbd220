/*
 * Deletes a history entry by delegating to DeleteHistoryUseCase. A null params throws
 * InvalidParameters.
 */
package app.history

import app.error.AppError
import usecase2.UseCase

class DeleteHistoryEntryUseCase(
    private val deleteHistoryUseCase: DeleteHistoryUseCase
) : UseCase<DeleteHistoryEntryUseCase.DeleteHistoryEntryParams, Unit>() {

    data class DeleteHistoryEntryParams(val type: String,
                      val value: String)

    override suspend fun doExecute(params: DeleteHistoryEntryParams?) {
        if (params == null) throw AppError.InvalidParameters
        /**
         * The arguments are positional, so type must stay first to match
         * DeleteHistoryUseCase.Params.
         */
        deleteHistoryUseCase.executeSync(
            params = DeleteHistoryUseCase.Params(
                params.type, params.value
            )
        )
    }

}
