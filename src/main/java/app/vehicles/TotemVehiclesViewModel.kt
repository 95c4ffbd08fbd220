package app.vehicles

import com.dalsanex.rtm.data.provider.network.model.totem.Vehicles
import data.repository.BaseRepository
import data.source.TotemVehiclesDataSource
import vehicles.VehicleManager

class TotemVehiclesViewModel : BaseRepository(), TotemVehiclesDataSource {

    /**
     * Each instance owns its own VehicleManager, so saved vehicles are not shared between
     * instances.
     */
    private var store = VehicleManager()

    override fun clearTotemVehicles() {
        store.clearVehicles()
    }

    override fun saveTotemVehicles(pVehicles: List<Vehicles>) {
        store.insertVehicles(pVehicles)
    }

    override fun getTotemVehicles(): List<Any> {
        return store.getVehicles()
    }
}
