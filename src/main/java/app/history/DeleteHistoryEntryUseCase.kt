package app.history

import app.error.AppError
import usecase2.UseCase

class DeleteHistoryEntryUseCase(
    private val deleteHistoryUseCase: DeleteHistoryUseCase
) : UseCase<DeleteHistoryEntryUseCase.Params, Unit>() {

    data class Params(val type: String,
                      val value: String)

    /**
     * Null params throw InvalidParameters before anything is deleted. Type and value are forwarded
     * in the same order.
     */
    override suspend fun execute(params: Params?) {
        if (params == null) throw AppError.InvalidParameters
        deleteHistoryUseCase.executeSync(
            parameters = DeleteHistoryUseCase.Params(
                params.type, params.value
            )
        )
    }

}
