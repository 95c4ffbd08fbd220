package com.dalsanex.rtm.data.repository.interfaces.totem

import com.dalsanex.rtm.data.provider.network.model.totem.Vehicles

/** The scooters last received, kept in the user database (served by app.vehicles.TotemVehiclesViewModel). */
interface TotemVehiclesRepository {
    fun deleteAll()
    fun insertAll(pVehicles: List<Vehicles>)
    fun getAll(): List<Any>
}
