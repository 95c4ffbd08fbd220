package com.dalsanex.rtm.data.repository.interfaces.jcdecaux

/** The bike stations: fetched from the operator and kept in the user database (served by bikes.BikesRepositoryImpl). */
interface BikesRepository {
    suspend fun getStations(): List<Any>
    suspend fun getCachedStations(): List<Any>
}
