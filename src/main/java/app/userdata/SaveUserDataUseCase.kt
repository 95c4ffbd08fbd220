/*
 * Stores a key/value pair through the repository. Calling it without params throws MissingParams
 * before anything is written.
 */
package app.userdata

import app.common.usecase.UseCase
import app.error.AppError as Failure
import app.repository.UserDataRepository

class SaveUserDataUseCase(
    private val userDataRepository: UserDataRepository
) : UseCase<SaveUserDataUseCase.Params, Unit>() {
    data class Params(val key: String, val value: String)

    override suspend fun doRun(params: Params?) {
        if (params == null) throw Failure.MissingParams
        userDataRepository.saveUserData(params.key, params.value)
    }
}
