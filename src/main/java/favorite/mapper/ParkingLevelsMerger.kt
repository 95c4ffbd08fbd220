package favorite.mapper

import com.dalsanex.rtm.domain.model.parking.ParkingLevelVo
import com.dalsanex.rtm.domain.model.parking.ParkingVo
import app.error.AppError

//Merger of multi Level parking in one
internal class ParkingLevelsMerger {

    /**
     * Folds all levels into one ParkingVo whose static data comes from the first level. An empty
     * list throws MergeFailed.
     */
    fun merge(levels: List<ParkingLevelVo>): ParkingVo {
        var mergedParkingVo: ParkingVo? = null

        levels.forEachIndexed { index, parkingLevel ->
            val parkingVo = mergedParkingVo ?: ParkingVo(
                dateTime = parkingLevel.dateTime,
                parkingCode = parkingLevel.parkingCode,
                parkingName = parkingLevel.parkingName,
                address = parkingLevel.address,
                desc = parkingLevel.desc,
                photoUrl = parkingLevel.photoUrl,
                longitude = parkingLevel.longitude,
                latitude = parkingLevel.latitude,
                monitored = parkingLevel.monitored,
                defaultCapacity = parkingLevel.capacity?.toInt() ?: 0,
                liveAvailablePlace = 0,
                liveCapacity = 0,
                schedulesObj = parkingLevel.schedulesObj,
                proximityStopsCodes = parkingLevel.proximityStopsCodes,
                status = ParkingVo.ParkingStatus.OTHER,
                parkingOrder = parkingLevel.parkingOrder?.toInt(),
                detailZonesParking = parkingLevel.detailZonesParking
            ).also {
                // The object is built only for the first level, so later levels change this same
                // instance.
                mergedParkingVo = it
            }

            // A global status overwrites status and counts, discarding whatever earlier levels had
            // summed.
            if (parkingLevel.globalStatus.isNotEmpty()) {
                parkingVo.status = ParkingVo.ParkingStatus.fromValue(parkingLevel.globalStatus)
                parkingVo.liveAvailablePlace = parkingLevel.globalAvailablePlaces?.toInt() ?: 0
                parkingVo.liveCapacity = parkingLevel.globalCapacity?.toInt() ?: 0
            } else if (parkingLevel.dynStatus.isEmpty() || (index != 0 && parkingVo.status == ParkingVo.ParkingStatus.OTHER)) {
                // A level with no dynamic status resets to OTHER with zero counts. After the first
                // level, a parking still OTHER stays OTHER.
                parkingVo.status = ParkingVo.ParkingStatus.OTHER
                parkingVo.liveAvailablePlace = 0
                parkingVo.liveCapacity = 0
            } else {
                // The first level with a dynamic status starts from OTHER, so its own status
                // decides unless it is FREE or FULL.
                val nextLiveStatus = ParkingVo.ParkingStatus.fromValue(parkingLevel.dynStatus)
                // FREE on any level wins, then FULL, otherwise the parking is CLOSED
                parkingVo.status = when {
                    parkingVo.status == ParkingVo.ParkingStatus.FREE || nextLiveStatus == ParkingVo.ParkingStatus.FREE   -> ParkingVo.ParkingStatus.FREE
                    parkingVo.status == ParkingVo.ParkingStatus.FULL || nextLiveStatus == ParkingVo.ParkingStatus.FULL   -> ParkingVo.ParkingStatus.FULL
                    else                                                                                                   -> ParkingVo.ParkingStatus.CLOSED
                }

                // Dynamic counts add up across levels. For example, 20 and 35 free places give 55.
                // A missing count adds 0.
                parkingVo.liveAvailablePlace += parkingLevel.dynAvailablePlaces?.toInt() ?: 0
                parkingVo.liveCapacity += parkingLevel.dynCapacity?.toInt() ?: 0
            }
        }

        return mergedParkingVo ?: throw AppError.MergeFailed("Merge Failed")
    }

}
