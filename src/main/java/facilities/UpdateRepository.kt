/*
 * Implements ProfileStore for update files. The suspending fetch comes from the remote use case.
 * Reading and saving each create a new transit.UpdateFileApplier to build or apply the file.
 */
package facilities

import app.model.UpdateFile
import app.usecase.LoadValdalixUseCase
import data.repository.BaseRepository
import trip.ProfileStore

class UpdateRepository : BaseRepository(), ProfileStore {

    private var remoteSource = LoadValdalixUseCase()

    override fun getProfile(): UpdateFile {
        return transit.UpdateFileApplier().buildUpdateFile()
    }

    override suspend fun fetchProfile(): UpdateFile {
        return remoteSource.loadValdalix()
    }

    override fun saveProfile(pUpdateFile: UpdateFile) {
        transit.UpdateFileApplier().applyUpdateFile(pUpdateFile)
    }

}
