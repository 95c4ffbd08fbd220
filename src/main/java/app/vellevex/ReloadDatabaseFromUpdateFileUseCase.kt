/*
 * Updates the local station database from a downloaded update file, and rebuilds it from the
 * bundled asset when no lines can be read. doRun compares the stored databaseUpdate value with the
 * profile's update date. When they differ, it downloads the file, replaces the database and
 * records the new date. If the database is already up to date, the run returns at once. Every
 * other run ends with the empty-database check and clears the cached station list in StationState.
 */
package app.vellevex

import android.content.Context
import app.common.usecase.UseCase
import app.database3.AppDatabaseManager
import app.database3.DbArgs
import app.db.UserDataDb
import app.db.entity.UpdateFileDb
import app.di2.AppModule
import app.download2.FileDownloader
import app.inject.Delegates
import app.line.GetAllLines
import app.map.station.GetStationsUseCase
import app.repository.FavoriteRepository
import app.repository.UserDataRepository
import station.StationState
import trip.ProfileStore

class ReloadDatabaseFromUpdateFileUseCase(
    private val updateFileRepository: ProfileStore,
    private val userDataRepository: UserDataRepository,
    private val fileRepository: FileDownloader,
    private val replaceLocalDatabaseUseCase: ReplaceLocalDatabaseUseCase,
    private val getLinesUseCase: GetAllLines,
    private val getStationsUseCase: GetStationsUseCase,
    private val initDbUseCase: DatabaseFileManager,
    private val singleton: StationState,
    private val context: Context
) : UseCase<ReloadDatabaseFromUpdateFileUseCase.Params, Unit>() {

    private val favRepo: FavoriteRepository by Delegates.inject(module = AppModule.getModule())

    override suspend fun doRun(params: Params?) {
        try {
            // The non-null cast throws on a null or differently typed profile. The outer catch
            // then runs only the empty-database check.
            val update = (updateFileRepository.getProfile() as UpdateFileDb).kotlinDb
            if (update != null) {
                val currentUpdateDate: UserDataDb? =
                    userDataRepository.getUserData("databaseUpdate") as UserDataDb?
                val isUpToDate = currentUpdateDate?.value == update.updateDate

                if (isUpToDate) {
                    // Returning here skips both the empty-database check and the station cache
                    // reset below.
                    return
                }

                // The same handle with .db appended is the file name passed to deleteDatabase
                // below.
                val handle = "new_database_rtm"
                val updateDbFile = fileRepository.download(update.url2, handle)

                // A failure here is printed and ignored, so the replacement still runs.
                try {
                    initDatabaseFile()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                // This call has no try of its own. If it throws, the date is not saved, so a later
                // run attempts the update again, and the outer catch runs the empty-database
                // check.
                replaceLocalDatabaseUseCase.executeSync(
                    ReplaceLocalDatabaseUseCase.Params(updateDbFile)
                )

                // The date is saved only if the replacement and deleteDatabase both completed
                // without throwing.
                try {
                    initDbUseCase.deleteDatabase("$handle.db")
                    userDataRepository.saveUserData(
                        "databaseUpdate", update.updateDate
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            initializeDatabaseIfEmpty()
        } catch (e: Throwable) {
            initializeDatabaseIfEmpty()
        }
        singleton.stations = emptyList()
    }

    /**
     * A line query that throws is treated like an empty result, and either case leads to a rebuild
     * from the asset.
     */
    private fun initializeDatabaseIfEmpty() {
        val lines = try {
            getLinesUseCase.executeSync()
        } catch (e: Throwable) {
            emptyList()
        }

        if (lines.isEmpty()) {
            try {
                initDatabaseFile()
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            try {
                // The asset is copied before AppDatabaseManager.initRtmDatabase runs, so the
                // database is initialised on the copied file.
                CopyAssetDatabaseUseCase(context = context).executeSync(null)
                AppDatabaseManager.initRtmDatabase(
                    args = DbArgs(context)
                )
                userDataRepository.saveUserData("databaseUpdate", "")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun initDatabaseFile() {
        // The existence of this file alone decides which of the two DatabaseFileManager calls is
        // made.
        val updateDb = context.getDatabasePath("new_database_rtm.db")

        if (updateDb.exists()) {
            initDbUseCase.installDatabase("new_database_rtm.db")
        } else {
            initDbUseCase.deleteDefaultDatabase()
        }
    }

    class Params
}
