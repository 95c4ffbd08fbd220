package com.dalsanex.rtm.data.repository.interfaces.blablaride

import app.bikes2.BlaBlaRideBikeDb
import app.data.BlaBlaRideBike

/** The bike-share bikes last received, kept in the user database (served by app.fenvavia.FenvaVia). */
interface BlaBlaRideRepository {
    fun insertAll(bikes: List<BlaBlaRideBike>)
    fun getAll(): List<BlaBlaRideBikeDb>
    fun deleteAll()
}
