/*
 * A suspend use case that reads the stored update-file profile and maps its Android
 * available-update entry into an AppAvailableUpdateVo. The params are ignored. When that entry is
 * null, the call throws MissingEntryException instead of returning a value.
 */
package app.updatefile

import app.di2.di
import app.error.AppError
import app.update.mapper.AppAvailableUpdateMapper
import com.dalsanex.rtm.data.provider.database.models.rtm.UpdateFileDb
import com.dalsanex.rtm.data.repository.interfaces.rtm.UpdateFileRepository
import com.dalsanex.rtm.domain_android.model.update_file.AppAvailableUpdateVo
import org.kodein.di.instance
import usecase2.UseCase as SuspendUseCase

class AvailableUpdateRepository(private val mapper: AppAvailableUpdateMapper): SuspendUseCase<Unit, AppAvailableUpdateVo>() {

    private val updateFileRepository: UpdateFileRepository by di.instance()

    override suspend fun doExecute(params: Unit?): AppAvailableUpdateVo {
        // The cast throws when getProfile returns null or an object that is not an UpdateFileDb.
        return (updateFileRepository.getProfile() as UpdateFileDb).androidAppAvailableUpdate?.let {
            mapper.convert(it, AppAvailableUpdateVo::class)
        } ?: throw AppError.MissingEntryException()
    }
}
