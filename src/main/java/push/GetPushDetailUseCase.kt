/*
 * Loads one push event by id. doRun fetches a record from the injected UserProfileSource and
 * converts it to an EventVo through AlertEventMapper.
 */
package push

import app.common.usecase.UseCase
import app.event.AlertEventMapper
import app.repo.UserProfileSource
import com.dalsanex.rtm.domain_android.model.push.EventVo
import app.error.AppError

class GetPushDetailUseCase(private val eventRepository: UserProfileSource,
                           private val pushDetailMapper: AlertEventMapper): UseCase<GetPushDetailUseCase.Params, EventVo>() {

    override suspend fun doRun(params: Params?): EventVo {
        // Null params throw AppError.NullParamHolder before the source is queried.
        params ?: throw AppError.NullParamHolder
        return eventRepository.fetchProfile(params.id).let {
            pushDetailMapper.convert(it, EventVo::class.java)
        }
    }

    data class Params(val id: String)
}
