/*
 * Returns the bikes a user can take. It fetches them from the web service, replaces the local
 * table with the result, and reads the stored rows instead when anything in that path throws. On
 * either path, disabled and reserved bikes are dropped before returning.
 */
package app.usecase.blablaride

import app.di2.AppModule
import com.dalsanex.rtm.data.repository.interfaces.blablaride.BlaBlaRideDataRepository
import com.dalsanex.rtm.data.repository.interfaces.blablaride.BlaBlaRideRepository
import mapper.blablaride.BlaBlaRideBikeMapper
import com.dalsanex.rtm.domain.model.blablaride.BlaBlaRideBikeVo
import org.kodein.di.instance
import usecase2.UseCase

class GetBlaBlaRideBikesUseCase() : UseCase<Unit, List<BlaBlaRideBikeVo>>() {

    private val repositoryWs: BlaBlaRideDataRepository by AppModule.di.instance()
    private val repositoryDb: BlaBlaRideRepository by AppModule.di.instance()
    private val mapper: BlaBlaRideBikeMapper by AppModule.di.instance()

    // Falls back to the locally stored bikes when the web service call fails
    override suspend fun doExecute(params: Unit?): List<BlaBlaRideBikeVo> {
        val list = try {
            getFromWs()
        } catch (e: Throwable) {
            getFromDb()
        }
        return list.filter { !it.isDisabled && !it.isReserved }
    }

    private fun getFromDb(): List<BlaBlaRideBikeVo> {
        val list = repositoryDb.getAll()
        return mapper.convertAll(list, BlaBlaRideBikeVo::class)
    }

    // Replaces the stored bikes with the ones returned by the web service
    private suspend fun getFromWs(): List<BlaBlaRideBikeVo> {
        val get = repositoryWs.fetchRideData()
        val body = get.data?.bikes

        // A response without a bike list returns empty and leaves the stored rows as they were.
        return if (body == null) {
            emptyList()
        } else {
            // Deleting before inserting leaves the table holding only this response's bikes. If
            // the insert throws, the fallback reads whatever rows remain.
            repositoryDb.deleteAll()
            val list = body.map { mapper.mapToBikeData(it) }
            repositoryDb.insertAll(list)
            mapper.convertAll(body, BlaBlaRideBikeVo::class)
        }
    }
}
