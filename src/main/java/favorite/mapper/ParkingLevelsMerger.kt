/*
 * Collapses the per-level records of one parking into a single ParkingVo. The first level supplies
 * the descriptive fields, and each level then updates status and live counts in list order. A
 * level's global status overrides everything; otherwise per-level dynamic statuses are combined
 * and their counts summed.
 */
package favorite.mapper

import com.dalsanex.rtm.domain.model.parking.ParkingLevelVo
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import app.error.AppError

//Merger of multi Level parking in one
internal class ParkingLevelsMerger {

    /**
     * Static fields, including defaultCapacity, are taken from the first level only and are not
     * summed across levels.
     */
    fun merge(levels: List<ParkingLevelVo>): ParkingVo {
        var mergedParkingVo: ParkingVo? = null

        levels.forEachIndexed { index, parkingLevel ->
            val parkingVo = mergedParkingVo ?: ParkingVo(
                dateTime = parkingLevel.getDateTime(),
                parkingCode = parkingLevel.getParkingCode(),
                parkingName = parkingLevel.getParkingName(),
                address = parkingLevel.getAddress(),
                desc = parkingLevel.getDesc(),
                photoUrl = parkingLevel.getPhotoUrl(),
                longitude = parkingLevel.getLongitude(),
                latitude = parkingLevel.getLatitude(),
                monitored = parkingLevel.getMonitored(),
                defaultCapacity = parkingLevel.getCapacity()?.toInt() ?: 0,
                liveAvailablePlace = 0,
                liveCapacity = 0,
                schedulesObj = parkingLevel.getSchedulesObj(),
                proximityStopsCodes = parkingLevel.getProximityStopsCodes(),
                status = ParkingVo.ParkingStatus.OTHER,
                parkingOrder = parkingLevel.getParkingOrder()?.toInt(),
                detailZonesParking = parkingLevel.getDetailZonesParking()
            ).also {
                // Only the first iteration creates the object, with status OTHER and zero live
                // counts. Later levels mutate that same instance.
                mergedParkingVo = it
            }

            // A global status replaces the counts instead of adding to them, so any sums from
            // earlier levels are discarded.
            if (parkingLevel.getGlobalStatus().isNotEmpty()) {
                parkingVo.status = ParkingVo.ParkingStatus.fromValue(parkingLevel.getGlobalStatus())
                parkingVo.liveAvailablePlace = parkingLevel.getGlobalAvailablePlaces()?.toInt() ?: 0
                parkingVo.liveCapacity = parkingLevel.getGlobalCapacity()?.toInt() ?: 0
            } else if (parkingLevel.getDynStatus().isEmpty() || (index != 0 && parkingVo.status == ParkingVo.ParkingStatus.OTHER)) {
                // An OTHER status reached after the first level is sticky: later dynamic levels
                // are ignored, and only a level with a global status can change the result.
                parkingVo.status = ParkingVo.ParkingStatus.OTHER
                parkingVo.liveAvailablePlace = 0
                parkingVo.liveCapacity = 0
            } else {
                val nextLiveStatus = ParkingVo.ParkingStatus.fromValue(parkingLevel.getDynStatus())
                // FREE on any level wins, then FULL, otherwise the parking is CLOSED
                parkingVo.status = when {
                    parkingVo.status == ParkingVo.ParkingStatus.FREE || nextLiveStatus == ParkingVo.ParkingStatus.FREE   -> ParkingVo.ParkingStatus.FREE
                    parkingVo.status == ParkingVo.ParkingStatus.FULL || nextLiveStatus == ParkingVo.ParkingStatus.FULL   -> ParkingVo.ParkingStatus.FULL
                    else                                                                                                   -> ParkingVo.ParkingStatus.CLOSED
                }

                // Example: levels FREE with 5 of 100 places, then FULL with 0 of 50, give FREE
                // with 5 available out of 150.
                parkingVo.liveAvailablePlace += parkingLevel.getDynAvailablePlaces()?.toInt() ?: 0
                parkingVo.liveCapacity += parkingLevel.getDynCapacity()?.toInt() ?: 0
            }
        }

        // An empty list never creates the object, so it ends in MergeFailed.
        return mergedParkingVo ?: throw AppError.MergeFailed("Merge Failed")
    }

}
