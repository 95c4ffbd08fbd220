package app.usecase

import model.EmptyModel
import api2.CouchDbApi

class LoadTripsUseCase {
    /**
     * Calls getValdalix on the shared CouchDbApi instance and returns its result unchanged.
     */
    suspend fun loadTrips(): EmptyModel = CouchDbApi.getValdalix()
}
