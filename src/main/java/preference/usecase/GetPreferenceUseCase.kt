/*
 * Reads the value stored under a preference's key from the key-value store, passing the
 * preference's own value along; a null param throws NoParams.
 */
package preference.usecase

import app.common.usecase.UseCase
import app.download2.KeyValueStore
import app.error.AppError as Failure
import com.dalsanex.rtm.domain_android.model.PreferenceVo

class GetPreferenceUseCase(

    private val preferenceRepository: KeyValueStore

) : UseCase<GetPreferenceUseCase.Param, Any>() {

    override suspend fun doRun(params: Param?): Any {
        if (params == null) throw Failure.NoParams
        return preferenceRepository.get(params.preference.key, params.preference.value)
    }

    data class Param(val preference: PreferenceVo)
}
