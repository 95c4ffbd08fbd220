/*
 * Implements the totem vehicles repository by passing the delete, insert and read calls to a
 * VehicleManager that each instance creates for itself.
 */
package app.vehicles

import com.dalsanex.rtm.data.provider.network.model.totem.Vehicles
import data.repository.BaseRepository
import com.dalsanex.rtm.data.repository.interfaces.totem.TotemVehiclesRepository
import vehicles.VehicleManager

class TotemVehiclesViewModel : BaseRepository(), TotemVehiclesRepository {

    private var store = VehicleManager()

    override fun deleteAll() {
        store.clearVehicles()
    }

    override fun insertAll(pVehicles: List<Vehicles>) {
        store.insertVehicles(pVehicles)
    }

    override fun getAll(): List<Any> {
        return store.getVehicles()
    }
}
