/*
 * Suspends on CouchDbApi.getBikeShelters and returns its BikeShelter unchanged.
 */
package app.usecase

import model.BikeShelter
import api2.CouchDbApi

class LoadSettingsUseCase {
    suspend fun loadSettings(): BikeShelter = CouchDbApi.getBikeShelters()
}
