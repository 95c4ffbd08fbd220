/*
 * Reports whether the injected HistoryRepository holds a history entry for a value and type; any
 * non-null lookup result counts as present.
 */
package app.history2

import app.di2.appDi
import com.dalsanex.rtm.data.repository.interfaces.app.HistoryRepository
import app.error.AppError
import org.kodein.di.instance
import usecase2.UseCase

class IsHistoryUseCase : UseCase<IsHistoryUseCase.Params, Boolean>() {
    private val repo: HistoryRepository by appDi.instance()

    override suspend fun doExecute(params: Params?): Boolean {
        // Null params are rejected rather than answered false.
        if (params == null) throw AppError.NullParamHolder
        return repo. findHistory(params.value, params.type) != null
    }

    data class Params (
        val value: String,
        val type : String
    )
}
