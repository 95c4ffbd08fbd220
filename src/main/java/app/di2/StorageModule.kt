package app.di2

import org.kodein.di.DI
import org.kodein.di.singleton
import org.kodein.di.bind
import com.dalsanex.rtm.data.repository.interfaces.totem.TotemDataRepository as MapRepository
import com.dalsanex.rtm.data.repository.interfaces.totem.TotemVehiclesRepository as SharedCache
import app.vehicles.VehiclesRepository as MapRepositoryImpl
import app.vehicles.TotemVehiclesViewModel as RemoteCache
import app.repo.FavoriteRepository
import trip.PlanTripService
import remote.service.RouteRepository
import app.handler.TrickRepository as FavoriteRepositoryImpl
import app.repository2.LineRepositoryImpl
import facilities.FacilityService as PlanTripServiceImpl
import trip.HistoryProvider
import repository.PlaceRepository as PlaceStore
import com.dalsanex.rtm.data.repository.interfaces.jcdecaux.BikesRepository as PlaceSuggestPickerRepository
import com.dalsanex.rtm.data.repository.interfaces.blablaride.BlaBlaRideDataRepository as SettingsRepository
import trip.TripCallbacks
import facilities.FacilityStore as HistoryRepository
import app.store.PlaceStore as PlaceStoreImpl
import app.place2.PlaceRepository as PlaceDao
import bikes.BikesRepositoryImpl as PlaceSuggestPickerRepositoryImpl
import app.fenvavia.RideDataRepository as SettingsViewModel
import facilities.BikeShelterRepository as TripCallbacksImpl
import trip.ProfileStore
import facilities.UpdateRepository as ProfileLocalRepository
import com.dalsanex.rtm.data.repository.interfaces.blablaride.BlaBlaRideRepository as RemoteFavoriteRepository
import app.fenvavia.FenvaVia as FavoriteRemoteRepository
import remote.service.StopRepository
import app.repository2.NetworkPointRepositoryImpl
import trip.FavoriteDao
import com.dalsanex.rtm.data.repository.interfaces.app.FavoriteRepository as FavoriteLocalDataSource
import com.dalsanex.rtm.data.repository.interfaces.spoti2.GarviTorRepository as PlanService
import remote.service.RawDataSource
import remote.service.TripRepository as ScheduleRepository
import app.store.ValueTypeStore as FavoriteLocalRepository
import app.repository2.MetadataBridge as MetadataBridgeImpl
import facilities.ParkingRepository as PlaceSuggestPickerLocalRepository
import app.repository2.ScheduleRepositoryImpl
import app.repository2.GarviTorRepositoryImpl
import com.dalsanex.rtm.data.repository.interfaces.app.HistoryRepository as SettingsStore
import app.data2.TripRepository
import app.sync.LocalDataStore as CheckoutViewModel
import app.store.SettingsStore as SettingsLocalRepository

/**
 * StorageModule is a function on DI.Builder, so it can be passed wherever such a module function is
 * expected. Calling it runs every block below against that receiver.
 */
object StorageModule : (DI.Builder) -> Unit {
    override fun invoke(module: DI.Builder) {
        // Delegating to an extension makes module the receiver, so the bare bind() and singleton()
        // calls below resolve on it.
        module.registerBindings()
    }

    // Binds each interface to a singleton of its implementation.
    private fun DI.Builder.registerBindings() {
        // Every block has the same shape: the key is the interface, and a singleton built by a
        // lambda that calls the implementation's no-argument constructor serves it.
        bind<FavoriteRepository> { singleton { FavoriteRepositoryImpl() } }

        bind<PlaceStore> { singleton { PlaceStoreImpl() } }

        bind<PlaceDao> { singleton { PlaceDao() } }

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
