/*
 * Holds the data of one parking level, including static details, dynamic and global capacity,
 * location, and the lists of schedules and zone details. Every property is private and read
 * through explicit getter functions. Some properties, such as idWs, rev and levelId, have no
 * getter here. Unlike DetailZonesParkingVo, this class is not Parcelable.
 */
package com.dalsanex.rtm.domain.model.parking

import com.dalsanex.rtm.domain.model.common.ParkingDomain

/**
 * As a data class, equals and hashCode cover all constructor properties, the private ones too. Two
 * records with the same parkingCode but a different dateTime are therefore not equal.
 */
data class ParkingLevelVo(
    private val idWs: String,
    private val rev: String,
    private val dateTime: String,
    private val levelId: String,
    private val parkingCode: String,
    private val parkingName: String,
    private val capacity: Long?,
    private val dynId: Long?,
    private val dynLevel: Long?,
    private val dynMode: String,
    private val dynStatus: String,
    private val dynCapacity: Long?,
    private val dynAvailablePlaces: Long?,
    private val globalMode: String,
    private val globalStatus: String,
    private val globalCapacity: Long?,
    private val globalAvailablePlaces: Long?,
    private val schedules: String,
    private val address: String,
    private val place: String,
    private val longitude: Double,
    private val latitude: Double,
    private val correspondences: String,
    private val monitored: Long?,
    private val levels: Long?,
    private val proximityStopsCodes: String,
    private val desc: String,
    private val photoUrl: String,
    private val parkingOrder: Long?,
    private var schedulesObj: List<ParkingScheduleVo>?,
    private var detailZonesParking: List<DetailZonesParkingVo>?
) : ParkingDomain {
    /**
     * Each getter returns its stored property unchanged. A nullable Long stays null when the
     * source had no value, so callers must handle null counts.
     */
    fun getAddress(): String = address

    fun getCapacity(): Long? = capacity

    fun getDateTime(): String = dateTime

    fun getDesc(): String = desc

    /**
     * This returns the stored list reference itself, or null when the level was built without zone
     * details.
     */
    fun getDetailZonesParking(): List<DetailZonesParkingVo>? = detailZonesParking

    fun getDynAvailablePlaces(): Long? = dynAvailablePlaces

    fun getDynCapacity(): Long? = dynCapacity

    fun getDynStatus(): String = dynStatus

    fun getGlobalAvailablePlaces(): Long? = globalAvailablePlaces

    fun getGlobalCapacity(): Long? = globalCapacity

    fun getGlobalStatus(): String = globalStatus

    fun getLatitude(): Double = latitude

    fun getLongitude(): Double = longitude

    fun getMonitored(): Long? = monitored

    fun getParkingCode(): String = parkingCode

    fun getParkingName(): String = parkingName

    fun getParkingOrder(): Long? = parkingOrder

    fun getPhotoUrl(): String = photoUrl

    fun getProximityStopsCodes(): String = proximityStopsCodes

    /**
     * The schedules are held twice: as the raw schedules string and as this parsed list. Only the
     * list is exposed.
     */
    fun getSchedulesObj(): List<ParkingScheduleVo>? = schedulesObj

}
