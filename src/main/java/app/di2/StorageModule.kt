package app.di2

import org.kodein.di.DI as c_2
import org.kodein.di.singleton
import org.kodein.di.bind
import maps.MapRepository
import maps.SharedCache
import mapsdata.MapRepositoryImpl
import mapsdata.RemoteCache
import org.kodein.type.TypeReference as o_2
import planning.FavoriteRepository
import trip.PlanTripService
import remote.service.RouteRepository
import planningdata.FavoriteRepositoryImpl
import app.repository2.LineRepositoryImpl
import planningdata.PlanTripServiceImpl
import trip.HistoryProvider
import app.store.PlaceStore
import preferences.PlaceSuggestPickerRepository
import preferences.SettingsRepository
import trip.TripCallbacks
import preferencesdata.HistoryRepository
import preferencesdata.PlaceStoreImpl
import preferencesdata.PlaceSuggestPickerRepositoryImpl
import preferencesdata.SettingsViewModel
import preferencesdata.TripCallbacksImpl
import trip.ProfileStore
import profiledata.ProfileLocalRepository
import remotefavorites.RemoteFavoriteRepository
import remotefavoritesdata.FavoriteRemoteRepository
import remote.service.StopRepository
import app.repository2.NetworkPointRepositoryImpl
import trip.FavoriteDao
import storage.FavoriteLocalDataSource
import remote.service.PlanService
import remote.service.RawDataSource
import storage.ScheduleRepository
import storagedata.FavoriteLocalRepository
import storagedata.MetadataBridgeImpl
import storagedata.PlaceSuggestPickerLocalRepository
import app.repository2.ScheduleRepositoryImpl
import app.repository2.GarviTorRepositoryImpl
import trips.SettingsStore
import trips.TripRepository
import tripsdata.CheckoutViewModel
import tripsdata.SettingsLocalRepository

/**
 * StorageModule is a function on c_2.Builder, so it can be passed wherever such a module function is
 * expected. Calling it runs every block below against that receiver.
 */
object StorageModule : (c_2.Builder) -> Unit {
    override fun invoke(module: c_2.Builder) {
        // Delegating to an extension makes module the receiver, so the bare bind() and singleton()
        // calls below resolve on it.
        module.registerBindings()
    }

    // Binds each interface to a singleton of its implementation.
    private fun c_2.Builder.registerBindings() {
        // Every block has the same shape: the key is the interface, and a singleton built by a
        // lambda that calls the implementation's no-argument constructor serves it.
        bind<FavoriteRepository> { singleton { FavoriteRepositoryImpl() } }

        bind<PlaceStore> { singleton { PlaceStoreImpl() } }

        bind<PlanTripService> { singleton { PlanTripServiceImpl() } }

        // The lambdas take no arguments and pass none to the constructors, so no implementation
        // here receives anything from the container through its block.
        bind<FavoriteLocalDataSource> { singleton { FavoriteLocalRepository() } }

        // The implementation here is MetadataBridgeImpl, whose name does not follow from
        // RawDataSource. Several keys below also map to types whose names do not mirror the key,
        // so read the lambda to find what serves a key.
        bind<RawDataSource> { singleton { MetadataBridgeImpl() } }

        bind<RouteRepository> { singleton { LineRepositoryImpl() } }

        bind<PlaceSuggestPickerRepository> { singleton { PlaceSuggestPickerRepositoryImpl() } }

        // FavoriteDao is served by PlaceSuggestPickerLocalRepository, while
        // FavoriteLocalDataSource above is served by FavoriteLocalRepository. The two favourite
        // keys have separate implementations.
        bind<FavoriteDao> { singleton { PlaceSuggestPickerLocalRepository() } }

        bind<ScheduleRepository> { singleton { ScheduleRepositoryImpl() } }

        // PlanService is served by GarviTorRepositoryImpl, a different type from the
        // ScheduleRepositoryImpl bound to ScheduleRepository just above.
        bind<PlanService> { singleton { GarviTorRepositoryImpl() } }

        bind<StopRepository> { singleton { NetworkPointRepositoryImpl() } }

        // TripRepository is served by CheckoutViewModel, and SettingsRepository further down by
        // SettingsViewModel. Here these ViewModel-named types stand as the implementations of
        // repository keys.
        bind<TripRepository> { singleton { CheckoutViewModel() } }

        bind<SettingsStore> { singleton { SettingsLocalRepository() } }

        bind<SettingsRepository> { singleton { SettingsViewModel() } }

        bind<TripCallbacks> { singleton { TripCallbacksImpl() } }

        // HistoryProvider is served by HistoryRepository, so the key and implementation names are
        // swapped relative to the usual pattern.
        bind<HistoryProvider> { singleton { HistoryRepository() } }

        bind<ProfileStore> { singleton { ProfileLocalRepository() } }

        bind<RemoteFavoriteRepository> { singleton { FavoriteRemoteRepository() } }

        bind<MapRepository> { singleton { MapRepositoryImpl() } }

        // Every key in this module appears in exactly one block. Look for an existing block before
        // adding another for the same key.
        bind<SharedCache> { singleton { RemoteCache() } }
    }
}
