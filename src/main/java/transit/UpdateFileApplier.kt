/*
 * Moves an update file between the network model and the local store. applyUpdateFile empties the
 * stored sections, then writes each section present in an UpdateFileWs, all inside one
 * transaction. buildUpdateFile reads the sections back through the getters into an UpdateFileDb.
 * The getters, the clearing and the writes all share the single dao taken from the app database
 * manager, so a build reflects whatever the last apply left in the store.
 */
package transit

import app.data.AndroidAppAvailableUpdate
import app.data.AndroidAppMandatoryUpdate
import app.data.DataBaseAndroid
import app.data.DataBaseIos
import app.data.GlobalRtmMap
import app.data.IosAppAvailableUpdate
import app.data.IosAppMandatoryUpdate
import app.data.LocalStore
import app.data.TarifsCsv
import app.data.TheoricSheduleInPdf
import app.data.UpdateSource
import app.data.VendeursCsv
import app.database3.AppDatabaseManager
import app.db.entity.UpdateFileDb
import logging.Logger as AppLogger
import app.model.UpdateFile
import app.util.BooleanConverter
import com.dalsanex.rtm.data.provider.network.model.rtm.updatefile.UpdateFileWs

class UpdateFileApplier {

    /**
     * Resolved once per instance; every query and write in this class goes through the dao taken
     * from it.
     */
    private val database = AppDatabaseManager.databaseApp

    private val dao : LocalStore = database.queries

    // Empties every stored section of the update file before new values are written
    fun clearTables() {
        dao.clearDravetorStations()
        dao.clearStations()
        dao.clearAlerts()
        dao.clearTripPoints()
        dao.clearMapItems()
        dao.clearParkings()
        dao.clearSellers()
        dao.clearBicycleStations()
        dao.clearNotifications()
        dao.clearBookmarks()
        dao.clearDravetorVehicles()
        dao.clearVehicles()
        dao.clearCity()
    }

    /**
     * Each getter queries the store on every read; a section the update file lacks reads as null.
     * The cast throws ClassCastException if the row comes back as another type.
     */
    val appVersionEntity: AndroidAppAvailableUpdate?
        get() = dao.observeAlerts().executeAsOneOrNull() as AndroidAppAvailableUpdate?

    val versionEntity: AndroidAppMandatoryUpdate?
        get() = dao.observeSellers().executeAsOneOrNull() as AndroidAppMandatoryUpdate?

    val fileEntity: DataBaseAndroid?
        get() = dao.observeNotifications().executeAsOneOrNull() as DataBaseAndroid?

    val databaseEntity: DataBaseIos?
        get() = dao.observeTrips().executeAsOneOrNull() as DataBaseIos?

    val timestamp: Long
        get() = (dao.observeLastTripId().executeAsOne() as Number).toLong()

    val fileIndexEntity: GlobalRtmMap?
        get() = dao.observeVehicles().executeAsOneOrNull() as GlobalRtmMap?

    val zoneEntity: IosAppAvailableUpdate?
        get() = dao.observeLines().executeAsOneOrNull() as IosAppAvailableUpdate?

    val scheduleEntity: IosAppMandatoryUpdate?
        get() = dao.observeStations().executeAsOneOrNull() as IosAppMandatoryUpdate?

    val tariffEntity: UpdateSource?
        get() = dao.observeRoutes().executeAsOneOrNull() as UpdateSource?

    val fileNames: List<String>
        get() = dao.observeBookmarks().executeAsList()

    val auxEntity: TarifsCsv?
        get() = dao.observeCities().executeAsOneOrNull() as TarifsCsv?

    val vendorEntity: TheoricSheduleInPdf?
        get() = dao.observeSearchHistory().executeAsOneOrNull() as TheoricSheduleInPdf?

    val metadataEntity: VendeursCsv?
        get() = dao.observeFavorites().executeAsOneOrNull() as VendeursCsv?


    fun buildUpdateFile(): UpdateFile {
        // Each argument reads its getter, so a build runs one query per section. Unlike the
        // nullable sections, timestamp uses executeAsOne and throws when its query returns no row.
        // The list from fileNames fills noRealTimeId.
        return UpdateFileDb(
            disableLepiloteSchedules = timestamp,
            iosAppAvailableUpdate = zoneEntity,
            androidAppAvailableUpdate = appVersionEntity,
            androidAppMandatoryUpdate = versionEntity,
            iosAppMandatoryUpdate = scheduleEntity,
            databaseAndroid = fileEntity,
            databaseIos = databaseEntity,
            tarifsCsv = auxEntity,
            theoricScheduleInPdf = vendorEntity,
            globalRtmMap = fileIndexEntity,
            vendeursCsv = metadataEntity,
            noRealTimeId = fileNames,
            kotlinDb = tariffEntity
        )
    }


    fun applyUpdateFile(updateFile: UpdateFile) {
        // Any other UpdateFile subtype returns here before anything is cleared, so the store keeps
        // its previous contents.
        if (updateFile !is UpdateFileWs) return
        dao.transaction {
        // Clearing comes first, so a section absent from this update file stays empty afterwards
        // and its getter then reads null.
        clearTables()

        AppLogger.log("updateFile = $updateFile")

        //fonction disableLepiloteSchedules
        updateFile.disableLepiloteSchedules?.let { disable ->
            dao.deleteBookmark(BooleanConverter.convert(disable))
        }


        // A null buildName or description throws NullPointerException here. The whole apply runs
        // in one transaction, so the cleared tables and any sections written are rolled back.
        // The iOS block below passes these fields through even when they are null.
        updateFile.androidAppAvailableUpdate?.let { availableUpdate ->
            dao.updateTripSegment(
                availableUpdate.showPopup?.toLong(),
                availableUpdate.build?.toLong(),
                availableUpdate.buildName!!,
                availableUpdate.url,
                availableUpdate.desc!!
            )
        }

        // showPopup and build are converted to Long only when present; otherwise null is stored.
        updateFile.iosAppAvailableUpdate?.let { availableUpdate ->
            dao.saveTripSegment(
                availableUpdate.showPopup?.toLong(),
                availableUpdate.build?.toLong(),
                availableUpdate.buildName,
                availableUpdate.url,
                availableUpdate.desc
            )
        }

        // The mandatory update carries no showPopup. build becomes Long when present, and the
        // other fields pass through unchanged.
        updateFile.androidAppMandatoryUpdate?.let { pWs ->
            dao.saveTripPoint(
                pWs.build?.toLong(),
                pWs.buildName,
                pWs.url,
                pWs.desc
            )
        }

        // Argument order differs from the Android mandatory call: desc is passed before url here.
        updateFile.iosAppMandatoryUpdate?.let { pWs ->
            dao.saveTordaLio(
                pWs.build?.toLong(),
                pWs.buildName,
                pWs.desc,
                pWs.url
            )
        }

        // Both updateDate and url are required. A null in either throws and rolls back the whole
        // apply, including the clear.
        updateFile.databaseAndroid?.let { pWs ->
            dao.saveSeller(
                pWs.updateDate!!,
                pWs.url!!
            )
        }

        updateFile.databaseIos?.let { pWs ->
            dao.saveBookmark(
                pWs.updateDate!!,
                pWs.url!!
            )
        }

        // Only url1 may be null; updateDate and url are required, as in the database sections
        // above.
        updateFile.tarifsCsv?.let { pWs ->
            dao.saveCity(
                pWs.updateDate!!,
                pWs.url!!,
                pWs.url1
            )
        }

        // version is converted before the non-null check, so a missing version throws just as a
        // missing url does.
        updateFile.theoricScheduleInPdf?.let { pWs ->
            dao.saveDravetorVehicle(
                pWs.version?.toLong()!!,
                pWs.url!!,
                pWs.url1
            )
        }

        // All five fields of the map section are required; any single null aborts the transaction.
        updateFile.globalRtmMap?.let { pWs->
            dao.saveMapItem(
                pWs.updateDate!!,
                pWs.url1!!,
                pWs.url2!!,
                pWs.url3!!,
                pWs.url4!!
            )
        }

        // Same rule as the tariff section: only url1 may be null.
        updateFile.vendeursCsv?.let { pWs ->
            dao.saveSearchHistory(
                pWs.updateDate!!,
                pWs.url!!,
                pWs.url1
            )
        }

        // Each id is passed in its own call, so an empty list makes no call, and a null list skips
        // this step entirely.
        updateFile.noRealTimeId?.let { ws ->
            ws.forEach { blabla ->
                dao.deleteBlaBlaRide(blabla)
            }
        }

        // This section is read from kotlinBdd, while UpdateFileDb takes kotlinDb. The arguments
        // start with url and url2 rather than updateDate, and all three are required.
        updateFile.kotlinBdd?.let { ws ->
            dao.saveFavorite(
                ws.url!!,
                ws.url2!!,
                ws.updateDate!!
            )
        }
        }

    }

}
