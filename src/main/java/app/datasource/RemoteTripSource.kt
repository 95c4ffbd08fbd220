package app.datasource

import api2.DravetorApi
import model.TripModel

/** The car-share stations around the city, from the operator. */
class RemoteTripSource {
    suspend fun getCurrent(): TripModel = DravetorApi.fetchStationByCoordinates()
}
