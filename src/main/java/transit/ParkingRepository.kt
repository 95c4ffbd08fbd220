/*
 * Stores parkings with their opening hours and zone details, and reads them back as ParkingDb
 * models. importParkings turns each web record into a Parking row, deletes by the record id, and
 * then saves the record's hours and zones under that same id. The read methods fetch Parking rows,
 * and toParkingModel adds each row's hours and zones through two further queries keyed by idWs.
 */
package transit

import com.dalsanex.rtm.data.provider.network.model.rtm.parkings.DetailZonesParking
import com.dalsanex.rtm.data.provider.network.model.rtm.parkings.ParkingHorairesWs
import com.dalsanex.rtm.data.provider.network.model.rtm.parkings.ParkingsWs
import app.database3.AppDatabaseManager
import app.db.entity.ParkingDb
import app.db.entity.ParkingScheduleDb
import app.db.entity.ParkingZoneDetailsDb
import model.DbRecord as ParkingData
import app.transit.Database
import app.transit.Parking
import app.transit.ParkingSchedule
import app.transit.ParkingZoneDetail
import app.transit.QueryDao

class ParkingRepository {
    private val database: Database
        get() {
            // The override database takes precedence when one is set
            return AppDatabaseManager.overrideRtmDatabase ?: AppDatabaseManager.rtmDatabase
        }

    /**
     * Unlike the getter above, this is read once at construction, so the query object stays on the
     * database chosen then, even if the override changes later.
     */
    private val dao: QueryDao = database.queries

    fun clearParkings() {
        dao.deleteAll()
    }

    fun deleteParking(id: String?) {
        dao.deleteRoute(id)
    }

    fun getParkings(codeParking: String): List<ParkingData> {
        return toParkingModels(dao.queryParkingWithCode(codeParking).executeAsList())
    }

    fun getParkingsByName(name: String): List<ParkingData> {
        return toParkingModels(dao.queryParkingWithName(name).executeAsList())
    }

    fun getAllParkings(): List<ParkingData> {
        return toParkingModels(dao.queryParkingAll().executeAsList())
    }

    fun insertParking(pParking: Parking) {
        dao.saveStop(pParking)
    }

    /**
     * Only a ParkingsWs argument is processed; any other argument does nothing.
     */
    fun importParkings(pParkings: ParkingData) {
        if (pParkings is ParkingsWs) {
            for (lRecord in pParkings.rows!!) {
                // The record id, not lValue.id, keys the delete and the hours and zones, while the
                // saved Parking carries lValue.id.
                val id = lRecord.id
                // A non-numeric count such as "12a" becomes null under toLongOrNull and then
                // throws at !!, which ends the import with the earlier records already saved. Only
                // dynId and dynNiveau may stay null.
                val lValue = lRecord.value!!
                // A missing "surveille" value is stored as 0
                val lParking = Parking(lValue.id!!, lValue.rev!!, lValue.dateheure!!, lValue.idNiveau!!, lValue.codeParking!!, lValue.nomParking!!, lValue.capacite?.toLongOrNull()!!,
                        lValue.dynId?.toLongOrNull(), lValue.dynNiveau?.toLongOrNull(), lValue.dynMode!!, lValue.dynStatut!!, lValue.dynCapacite?.toLongOrNull()!!,
                        lValue.dynPlacesDispo?.toLongOrNull()!!, lValue.globalMode!!, lValue.globalStatut!!, lValue.globalCapacite?.toLongOrNull()!!,
                        lValue.globalPlacesDispo?.toLongOrNull()!!, lValue.horaires!!, lValue.adresse!!, lValue.lieu!!, lValue.longitude?.toDouble()!!,
                        lValue.latitude?.toDouble()!!, lValue.correspondances!!, lValue.surveille?.toLongOrNull() ?: 0L, lValue.niveaux?.toLongOrNull()!!,
                        lValue.codeArretsProx!!, lValue.desc!!, lValue.photo!!, lValue.ordre?.toLong()!!)
                deleteParking(id)
                insertParking(lParking)
                importParkingHours(id, lValue.horairesObj)
                importParkingZones(id, lValue.detailZonesParking)
            }
        }
    }

    fun importParkingHours(idParking: String?, horaires: List<ParkingHorairesWs>?) {
        if (horaires != null) {
            for (lHoraireWs in horaires) {
                // jour must be non-null and numeric, or this throws. A null horaires list saves
                // nothing.
                val lHeureParking = ParkingSchedule(idParking, lHoraireWs.jour!!.toLong(), lHoraireWs.horaire!!)
                dao.saveSegment(lHeureParking)
            }
        }
    }

    fun importParkingZones(idParking: String?, zones: List<DetailZonesParking>?) {
        if (zones != null) {
            for (lZoneWs in zones) {
                // Every zone field is nullable here, so missing values are stored as null instead
                // of failing.
                val lZoneParking = ParkingZoneDetail(idParking, lZoneWs.zone, lZoneWs.active?.toLong(), lZoneWs.capacite?.toLong(),
                        lZoneWs.status, lZoneWs.free?.toLong(), lZoneWs.total?.toLong())
                dao.saveLocation(lZoneParking)
            }
        }
    }

    fun toParkingModel(pParkingSql: Parking): ParkingDb {
        // Besides the Parking row, this runs two queries, hours first and then zones, both keyed
        // by idWs. The zone mapping drops the first column and narrows each Long with toInt, which
        // keeps only the low 32 bits, so 4294967297 would come back as 1.
        return ParkingDb(pParkingSql.idWs, pParkingSql.rev, pParkingSql.dateTime, pParkingSql.levelId, pParkingSql.parkingCode, pParkingSql.parkingName,
                pParkingSql.capacity, pParkingSql.dynId, pParkingSql.dynLevel, pParkingSql.dynMode, pParkingSql.dynStatus, pParkingSql.dynCapacity,
                pParkingSql.dynAvailablePlaces, pParkingSql.globalMode, pParkingSql.globalStatus, pParkingSql.globalCapacity, pParkingSql.globalAvailablePlaces,
                pParkingSql.schedules, pParkingSql.address, pParkingSql.place, pParkingSql.longitude, pParkingSql.latitude, pParkingSql.correspondences,
                pParkingSql.monitored, pParkingSql.levels, pParkingSql.proximityStopsCodes, pParkingSql.desc, pParkingSql.photoUrl, pParkingSql.parkingOrder,
                dao.queryParkingsAll(pParkingSql.idWs, { a1: String?, a2: Long?, a3: String? -> ParkingScheduleDb(a1, a2, a3) }).executeAsList(),
                dao.selectLines(pParkingSql.idWs, { _: String?, p2: String?, p3: Long?, p4: Long?, p5: String?, p6: Long?, p7: Long? ->
                    ParkingZoneDetailsDb(p2, p3?.toInt(), p4?.toInt(), p5, p6?.toInt(), p7?.toInt())
                }).executeAsList())
    }

    /**
     * Keeps the input order. For n parkings, a read costs the list query plus 2n more queries.
     */
    fun toParkingModels(pParkingSql: List<Parking>): List<ParkingDb> {
        val lParkingModel: MutableList<ParkingDb> = ArrayList<ParkingDb>(pParkingSql.size)
        for (pPark in pParkingSql) {
            lParkingModel.add(toParkingModel(pPark))
        }
        return lParkingModel
    }
}
