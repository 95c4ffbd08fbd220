/*
 * Suspends on UpdateFileApi.getUpdateFiles and returns its UpdateFile unchanged.
 */
package app.usecase

import model.UpdateFile
import api2.UpdateFileApi

class LoadValdalixUseCase {
    suspend fun loadValdalix(): UpdateFile = UpdateFileApi.getUpdateFiles()
}
