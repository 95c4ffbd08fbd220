/*
 * Refreshes the totem vehicle list from the network and returns it; on failure it reports recent
 * cached vehicles through an exception instead. A successful fetch replaces the stored vehicles
 * wholesale and then reads them back through the mapper, so the result reflects what was just
 * saved. When anything in that path throws, the rows left in storage are filtered to those stamped
 * within the last minute and delivered inside a NetworkWarning.
 */
package com.dalsanex.rtm.domain_android.usecase.totem

import usecase2.UseCase
import com.dalsanex.rtm.data.provider.network.model.totem.Vehicles
import com.dalsanex.rtm.data.repository.interfaces.totem.TotemDataRepository
import com.dalsanex.rtm.data.repository.interfaces.totem.TotemVehiclesRepository
import com.dalsanex.rtm.domain_android.model.totem.TotemVehicleVo
import app.error.AppError
import app.error.AppWarning
import app.di2.AppModule
import java.util.Calendar
import java.util.Date
import org.kodein.di.instance
import app.totem.TotemVehicleMapper

class GetTotemVehiclesUseCase(private val vehiculeMapper: TotemVehicleMapper) : UseCase<Nothing?, List<TotemVehicleVo>>() {
    private val totemVehiclesRepository: TotemVehiclesRepository by AppModule.di.instance()
    private val getMapRepository: TotemDataRepository by AppModule.di.instance()

    /**
     * Callers get the fallback list only by catching NetworkWarning and reading its obj. The
     * original exception is not passed on; a Generic error is attached instead.
     */
    override suspend fun doExecute(params: Nothing?): List<TotemVehicleVo> {
        return try {
            getVehiculesFromWs()
        } catch (e: Exception) {
            // Fall back to the stored vehicles that are still recent
            val vehicles = filterActiveVehicles()
            throw NetworkWarning(vehicles, AppError.Generic(""))
        }
    }

    private suspend fun getVehiculesFromWs(): List<TotemVehicleVo> {
        val totemResponse = getMapRepository.fetchTotemData()

        // Deleting before inserting keeps only the latest response in storage. Because
        // fetchTotemData runs first, a failed fetch leaves the previous rows intact for the
        // fallback.
        clearVehicles()
        saveVehicles(totemResponse.vehicles)

        return vehiculeMapper.convertAll(totemVehiclesRepository.getAll(), TotemVehicleVo::class.java)
    }
    
    private fun clearVehicles() {
        totemVehiclesRepository.deleteAll()
    }

    private fun saveVehicles(vehicles: List<Vehicles>) {
        totemVehiclesRepository.insertAll(vehicles)
    }

    private fun filterActiveVehicles(): List<TotemVehicleVo> {
        val activeVehicles = vehiculeMapper.convertAll(totemVehiclesRepository.getAll(), TotemVehicleVo::class.java)
        // Keep only vehicles updated less than a minute ago
        return activeVehicles.filter {
            val cal = Calendar.getInstance()
            cal.time = Date(it.timestamp)
            cal.add(Calendar.MINUTE, 1)

            // A vehicle is kept while the current time is strictly before its timestamp plus one
            // minute. For example, a vehicle stamped at 10:00:00 survives at 10:00:45 but is
            // dropped at exactly 10:01:00.
            Calendar.getInstance().timeInMillis < cal.timeInMillis
        }
    }

    data class NetworkWarning(override val obj: List<TotemVehicleVo>, override val failure: AppError) : AppWarning(obj, failure)
}
