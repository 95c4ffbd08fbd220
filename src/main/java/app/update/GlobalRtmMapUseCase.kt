/*
 * Reads the global map entry from the stored update file profile and returns it converted to
 * GlobalRtmMapVo. It fails with MissingEntryException when the profile holds no such entry, and it
 * ignores the params argument.
 */
package app.update

import com.dalsanex.rtm.data.provider.database.models.rtm.UpdateFileDb
import com.dalsanex.rtm.data.repository.interfaces.rtm.UpdateFileRepository
import app.mapper.GlobalRtmMapMapper
import com.dalsanex.rtm.domain.model.update_file.GlobalRtmMapVo
import app.error.AppError
import app.di2.AppModule
import org.kodein.di.instance
import usecase2.UseCase

class GlobalRtmMapUseCase: UseCase<Unit, GlobalRtmMapVo>() {

    private val updateFileRepository: UpdateFileRepository by AppModule.di.instance()
    private val mapper: GlobalRtmMapMapper by AppModule.di.instance()

    override suspend fun doExecute(params: Unit?): GlobalRtmMapVo {
        // The cast throws ClassCastException if the repository returns any other profile type.
        val updateFile = updateFileRepository.getProfile() as UpdateFileDb

        val globalRtmMap = updateFile.globalRtmMap

        if (globalRtmMap == null) throw AppError.MissingEntryException()

        return mapper.convert(globalRtmMap, GlobalRtmMapVo::class)
    }

}
