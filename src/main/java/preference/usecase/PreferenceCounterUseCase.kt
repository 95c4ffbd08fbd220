package preference.usecase

import app.common.usecase.UseCase
import app.error.AppError as Failure
import com.dalsanex.rtm.domain_android.model.PreferenceVo

/**
 * Use case that increments the counter stored under the supplied id and returns true when the
 * counter reaches 3 and the item is not already a favorite.
 */
class PreferenceCounterUseCase(

    private val getPreferenceUseCase: GetPreferenceUseCase,
    private val setPreferenceUseCase: SetPreferenceUseCase

) : UseCase<PreferenceCounterUseCase.Params, Boolean>() {

    override suspend fun doRun(params: Params?): Boolean {
        if (params == null) throw Failure.NoParams

        val counterPref = PreferenceVo(PreferenceVo.Preference.CustomPreference(params.concatId, 0))
        val currentCount = getPreferenceUseCase.executeSync(GetPreferenceUseCase.Param(counterPref))
        // The stored value must be an Int, or this cast throws ClassCastException.
        val nextCount = currentCount as Int + 1

        val nextPref = PreferenceVo(PreferenceVo.Preference.CustomPreference(params.concatId, nextCount))
        setPreferenceUseCase.executeSync(SetPreferenceUseCase.Param(nextPref))

        // True only on the call that moves the count from 2 to 3. Later calls reach 4, 5 and so on
        // and return false, so the result fires at most once per id.
        return (!params.isAlreadyInFav && nextCount == 3)
    }

    data class Params(
        val concatId: String,
        val isAlreadyInFav: Boolean
    )
}
