/*
 * Writes a preference's value under its key in the key-value store and returns true once put
 * returns; a null param throws NoParams before anything is written.
 */
package preference.usecase

import app.common.usecase.UseCase
import app.download2.KeyValueStore
import app.error.AppError as Failure
import com.dalsanex.rtm.domain_android.model.PreferenceVo

class SetPreferenceUseCase(

    private val preferenceRepository: KeyValueStore

) : UseCase<SetPreferenceUseCase.Param, Boolean>() {

    override suspend fun doRun(params: Param?): Boolean {
        if (params == null) throw Failure.NoParams
        preferenceRepository.put(params.preference.key, params.preference.value)
        return true
    }

    data class Param(val preference: PreferenceVo)
}
