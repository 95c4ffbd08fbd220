/*
 * Reads the stored profile and saves it straight back, ignoring the params argument, so null is
 * accepted.
 */
package app.vellevex

import app.common.usecase.UseCase
import trip.ProfileStore

class UpdateUpdateFileUseCase(
    private val updateFileRepository: ProfileStore,
) : UseCase<CopyAssetDatabaseUseCase.Params, Unit>() {

    override suspend fun doRun(params: CopyAssetDatabaseUseCase.Params?) {
        val staticDataVersion =
            updateFileRepository.fetchProfile()
        updateFileRepository.saveProfile(staticDataVersion)
    }
}
