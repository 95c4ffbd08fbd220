/*
 * Ties each abstract type to a concrete implementation. Most methods build a fresh instance on
 * every call. The bind methods take an implementation that is already built and return it under
 * its interface type. No method keeps state, so whoever calls them decides how long instances live
 * and whether they are shared.
 */
package app.di

import app.data2.ItemLoader
import app.download2.FileDownloader
import app.download2.KeyValueStore
import app.download2.SegmentStore
import app.favorites2.LineRefFormatter
import app.handler.RemoteQueryHandler
import app.handler.SummaryHandler
import app.repo.SettingsSource
import app.repo.UserProfileSource
import app.repository.FileRepositoryImpl
import app.repository.PreferenceRepositoryImpl
import app.repository.SegmentRepositoryImpl
import app.repository2.LineBridge
import app.repository2.LineRepositoryImpl
import app.repository2.NetworkPointRepositoryImpl
import app.repository2.ScheduleBridge
import app.repository2.ScheduleRepositoryImpl
import app.repository2.StatusBridge
import app.parking.mapper.ParkingLevelMapper
import app.repository.HistoryRepository
import app.repository.UserDataRepository
import app.store.PreferenceStore
import app.store.SettingsStore
import app.sync.ItemRepository
import facilities.EscalatorRepository
import facilities.RelayStationRepository
import facilities.UpdateRepository
import remote.service.ActivityService
import remote.service.RouteRepository
import remote.service.SegmentSyncService
import remote.service.StopRepository
import remote.service.SuspendLoader
import remote.service.TripRepository
import trip.ProfileStore
import trip.StationService
import trip.TripDataSource

class RepositoryModule {

    /**
     * Returns a LineBridge under the ActivityService type.
     */
    fun providerParkingsDataSource(): ActivityService =
        LineBridge()

    /**
     * Each call builds a new ItemRepository, so two callers never share one unless the caller
     * caches it.
     */
    fun providerAlertsDataSource(): ItemLoader =
        ItemRepository()

    fun providerFavoritesDataSource(): SettingsSource =
        SummaryHandler()

    /**
     * Returns the very object it receives, only widened to FileDownloader, so the caller must
     * already hold a built FileRepositoryImpl.
     */
    fun bindParkingsRepository(repo: FileRepositoryImpl): FileDownloader = repo

    /**
     * Returns the concrete mapper class itself rather than an interface, so callers depend on this
     * exact type.
     */
    fun providerParkingsLocalDataSource(): ParkingLevelMapper =
        ParkingLevelMapper()

    fun providerSectionsDataSource(): UserProfileSource =
        RemoteQueryHandler()

    fun provideAppDataSource(): RouteRepository =
        LineRepositoryImpl()

    fun providerStationDataSource(): SegmentSyncService =
        ScheduleBridge()

    fun providerParkingDataSource(): StationService =
        RelayStationRepository()

    /**
     * Like the other bind methods, it passes the given SegmentRepositoryImpl through unchanged as
     * a SegmentStore.
     */
    fun bindLevelRepository(repo: SegmentRepositoryImpl): SegmentStore = repo

    fun providerAlertDataSource(): StopRepository =
        NetworkPointRepositoryImpl()

    fun providerFavoriteRemoteDataSource(): SuspendLoader =
        StatusBridge()

    /**
     * Like the level mapper above, this returns the concrete formatter type itself.
     */
    fun provideLevelMapper(): LineRefFormatter =
        LineRefFormatter()

    fun providerNotifier(): ProfileStore =
        UpdateRepository()

    fun providerMerger(): UserDataRepository =
        PreferenceStore()

    fun providerSettingsDataSource(): TripRepository =
        ScheduleRepositoryImpl()

    fun providerCacheDataSource(): TripDataSource =
        EscalatorRepository()

    /**
     * The search and itinerary history, kept in the user database.
     */
    fun provideHistoryRepository(): HistoryRepository =
        SettingsStore()

    /**
     * Passes the given PreferenceRepositoryImpl through unchanged as a KeyValueStore.
     */
    fun bindAlertRepository(repo: PreferenceRepositoryImpl): KeyValueStore = repo

}
