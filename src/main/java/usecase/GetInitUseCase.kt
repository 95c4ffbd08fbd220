/*
 * Fetches the settings from the settings source and converts them to InitDataVo with the mapper;
 * InitRequest carries nothing and params is never read, so null is accepted.
 */
package usecase

import app.common.usecase.UseCase
import app.repo.SettingsSource
import com.dalsanex.rtm.domain_android.model.init.InitDataVo
import mapper.InitDomainMapper

class GetInitUseCase (private val initRepository: SettingsSource, private val initMapper: InitDomainMapper) : UseCase<GetInitUseCase.InitRequest, InitDataVo>() {

    class InitRequest()

    override suspend fun doRun( params: InitRequest?): InitDataVo {
        val publisher = initRepository.fetchSettings()
        return initMapper.convert(publisher, InitDataVo::class.java)

    }
}
