package app.datasource

import api2.DravetorApi
import model.ItemModel

/** The car-share vehicles available at one station, from the operator. */
class ItemSource {
    suspend fun load(stationId: Int): ItemModel = DravetorApi.getVehicleAvailable(stationId)
}
