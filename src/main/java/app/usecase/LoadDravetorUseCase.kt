/*
 * Suspends on CouchDbApi.getParkings and returns its DbRecord unchanged.
 */
package app.usecase

import model.DbRecord
import api2.CouchDbApi

class LoadDravetorUseCase {
    suspend fun loadDravetor(): DbRecord = CouchDbApi.getParkings()
}
