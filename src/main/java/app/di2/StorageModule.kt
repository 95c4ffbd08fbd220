package app.di2

import org.kodein.di.DI
import org.kodein.di.singleton
import org.kodein.di.bind
import com.dalsanex.rtm.data.repository.interfaces.totem.TotemDataRepository
import com.dalsanex.rtm.data.repository.interfaces.totem.TotemVehiclesRepository
import app.vehicles.VehiclesRepository
import app.vehicles.TotemVehiclesViewModel
import app.repo.FavoriteRepository
import trip.PlanTripService
import remote.service.RouteRepository
import app.handler.TrickRepository
import app.repository2.LineRepositoryImpl
import facilities.FacilityService
import trip.HistoryProvider
import repository.PlaceRepository
import com.dalsanex.rtm.data.repository.interfaces.jcdecaux.BikesRepository
import com.dalsanex.rtm.data.repository.interfaces.blablaride.BlaBlaRideDataRepository
import trip.BikeShelterDataSource
import facilities.FacilityStore
import app.store.PlaceStore
import app.place2.PlaceRepository as PlaceDao
import bikes.BikesRepositoryImpl
import app.fenvavia.RideDataRepository
import facilities.BikeShelterRepository
import trip.ProfileStore
import facilities.UpdateRepository
import com.dalsanex.rtm.data.repository.interfaces.blablaride.BlaBlaRideRepository
import app.fenvavia.FenvaVia
import remote.service.StopRepository
import app.repository2.NetworkPointRepositoryImpl
import trip.FavoriteDao
import com.dalsanex.rtm.data.repository.interfaces.app.FavoriteRepository as FavoriteLocalDataSource
import com.dalsanex.rtm.data.repository.interfaces.spoti2.GarviTorRepository
import remote.service.RawDataSource
import remote.service.TripRepository as ScheduleRepository
import app.store.ValueTypeStore
import app.repository2.MetadataBridge as MetadataBridgeImpl
import facilities.ParkingRepository
import app.repository2.ScheduleRepositoryImpl
import app.repository2.GarviTorRepositoryImpl
import com.dalsanex.rtm.data.repository.interfaces.app.HistoryRepository
import app.data2.TripRepository
import app.sync.LocalDataStore
import app.store.SettingsStore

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
        bind<FavoriteRepository> { singleton { TrickRepository() } }

        bind<PlaceRepository> { singleton { PlaceStore() } }

        bind<PlaceDao> { singleton { PlaceDao() } }

        bind<PlanTripService> { singleton { FacilityService() } }

        // The lambdas take no arguments and pass none to the constructors, so no implementation
        // here receives anything from the container through its block.
        bind<FavoriteLocalDataSource> { singleton { ValueTypeStore() } }

        // The implementation here is MetadataBridgeImpl, whose name does not follow from
        // RawDataSource. Several keys below also map to types whose names do not mirror the key,
        // so read the lambda to find what serves a key.
        bind<RawDataSource> { singleton { MetadataBridgeImpl() } }

        bind<RouteRepository> { singleton { LineRepositoryImpl() } }

        bind<BikesRepository> { singleton { BikesRepositoryImpl() } }

        // FavoriteDao is served by ParkingRepository, while
        // FavoriteLocalDataSource above is served by ValueTypeStore. The two favourite
        // keys have separate implementations.
        bind<FavoriteDao> { singleton { ParkingRepository() } }

        bind<ScheduleRepository> { singleton { ScheduleRepositoryImpl() } }

        // GarviTorRepository is served by GarviTorRepositoryImpl, a different type from the
        // ScheduleRepositoryImpl bound to ScheduleRepository just above.
        bind<GarviTorRepository> { singleton { GarviTorRepositoryImpl() } }

        bind<StopRepository> { singleton { NetworkPointRepositoryImpl() } }

        // TripRepository is served by LocalDataStore, and BlaBlaRideDataRepository further down by
        // RideDataRepository.
        bind<TripRepository> { singleton { LocalDataStore() } }

        bind<HistoryRepository> { singleton { SettingsStore() } }

        bind<BlaBlaRideDataRepository> { singleton { RideDataRepository() } }

        bind<BikeShelterDataSource> { singleton { BikeShelterRepository() } }

        // HistoryProvider is served by FacilityStore.
        bind<HistoryProvider> { singleton { FacilityStore() } }

        bind<ProfileStore> { singleton { UpdateRepository() } }

        bind<BlaBlaRideRepository> { singleton { FenvaVia() } }

        bind<TotemDataRepository> { singleton { VehiclesRepository() } }

        // Every key in this module appears in exactly one block. Look for an existing block before
        // adding another for the same key.
        bind<TotemVehiclesRepository> { singleton { TotemVehiclesViewModel() } }
    }
}
