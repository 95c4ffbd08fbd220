/*
 * Looks up a stored user-data entry by key in the repository and converts it to UserDataVo with
 * the mapper. Null params fail with MissingParams. A missing entry yields null without calling the
 * mapper.
 */
package app.userdata

import app.common.usecase.UseCase
import com.dalsanex.rtm.domain_android.model.userdata.UserDataVo
import app.error.AppError as Failure
import app.repository.UserDataRepository
import userdata.mapping.UserDataEntryMapper

class GetUserDataUseCase(
    private val userDataRepository: UserDataRepository,
    private val userDataMapper: UserDataEntryMapper
) : UseCase<GetUserDataUseCase.Params, UserDataVo?>() {
    data class Params(val key: String)

    override suspend fun doRun(params: Params?): UserDataVo? {
        if (params == null) throw Failure.MissingParams
        return userDataRepository.getUserData(params.key)?.let { userDataMapper.convert(it, UserDataVo::class.java) }
    }
}
