package app.di2

import js.c_2
import ks.s_2
import maps.MapRepository
import maps.SharedCache
import mapsdata.MapRepositoryImpl
import mapsdata.RemoteCache
import ms.d_2
import ms.o_2
import ms.r_2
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
 * StorageModule is a function on c_2.b_2, so it can be passed wherever such a module function is
 * expected. Calling it runs every block below against that receiver.
 */
object StorageModule : (c_2.b_2) -> Unit {
    override fun invoke(module: c_2.b_2) {
        // Delegating to an extension makes module the receiver, so the bare d(), c(), b() and e()
        // calls below resolve on it.
        module.registerBindings()
    }

    // Binds each interface to a singleton of its implementation.
    private fun c_2.b_2.registerBindings() {
        // Every block has the same shape. First comes the key, built from the interface's generic
        // type and its Class. Then comes an s_2, built from the implementation's generic type, its
        // Class, and a lambda that calls a no-argument constructor. Inside each d_2 the generic
        // type and the Class must name the same type, so edit them together. `object : o_2<X>()
        // {}` is an anonymous subclass, which keeps X as a supertype argument that erasure would
        // otherwise drop. That is why each type gets its own subclass expression.
        d(
            d_2(r_2.d(object : o_2<FavoriteRepository>() {}.a()), FavoriteRepository::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<FavoriteRepositoryImpl>() {}.a()), FavoriteRepositoryImpl::class.java),
                    null,
                    true,
                ) { FavoriteRepositoryImpl() },
            )

        d(
            d_2(r_2.d(object : o_2<PlaceStore>() {}.a()), PlaceStore::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<PlaceStoreImpl>() {}.a()), PlaceStoreImpl::class.java),
                    null,
                    true,
                ) { PlaceStoreImpl() },
            )

        d(
            d_2(r_2.d(object : o_2<PlanTripService>() {}.a()), PlanTripService::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<PlanTripServiceImpl>() {}.a()), PlanTripServiceImpl::class.java),
                    null,
                    true,
                ) { PlanTripServiceImpl() },
            )

        // The lambdas take no arguments and pass none to the constructors, so no implementation
        // here receives anything from the container through its block.
        d(
            d_2(r_2.d(object : o_2<FavoriteLocalDataSource>() {}.a()), FavoriteLocalDataSource::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<FavoriteLocalRepository>() {}.a()), FavoriteLocalRepository::class.java),
                    null,
                    true,
                ) { FavoriteLocalRepository() },
            )

        // The implementation here is MetadataBridgeImpl, whose name does not follow from
        // RawDataSource. Several keys below also map to types whose names do not mirror the key,
        // so read the lambda to find what serves a key.
        d(
            d_2(r_2.d(object : o_2<RawDataSource>() {}.a()), RawDataSource::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<MetadataBridgeImpl>() {}.a()), MetadataBridgeImpl::class.java),
                    null,
                    true,
                ) { MetadataBridgeImpl() },
            )

        d(
            d_2(r_2.d(object : o_2<RouteRepository>() {}.a()), RouteRepository::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<LineRepositoryImpl>() {}.a()), LineRepositoryImpl::class.java),
                    null,
                    true,
                ) { LineRepositoryImpl() },
            )

        d(
            d_2(r_2.d(object : o_2<PlaceSuggestPickerRepository>() {}.a()), PlaceSuggestPickerRepository::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(
                        r_2.d(object : o_2<PlaceSuggestPickerRepositoryImpl>() {}.a()),
                        PlaceSuggestPickerRepositoryImpl::class.java,
                    ),
                    null,
                    true,
                ) { PlaceSuggestPickerRepositoryImpl() },
            )

        // FavoriteDao is served by PlaceSuggestPickerLocalRepository, while
        // FavoriteLocalDataSource above is served by FavoriteLocalRepository. The two favourite
        // keys have separate implementations.
        d(
            d_2(r_2.d(object : o_2<FavoriteDao>() {}.a()), FavoriteDao::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(
                        r_2.d(object : o_2<PlaceSuggestPickerLocalRepository>() {}.a()),
                        PlaceSuggestPickerLocalRepository::class.java,
                    ),
                    null,
                    true,
                ) { PlaceSuggestPickerLocalRepository() },
            )

        d(
            d_2(r_2.d(object : o_2<ScheduleRepository>() {}.a()), ScheduleRepository::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<ScheduleRepositoryImpl>() {}.a()), ScheduleRepositoryImpl::class.java),
                    null,
                    true,
                ) { ScheduleRepositoryImpl() },
            )

        // PlanService is served by GarviTorRepositoryImpl, a different type from the
        // ScheduleRepositoryImpl bound to ScheduleRepository just above.
        d(
            d_2(r_2.d(object : o_2<PlanService>() {}.a()), PlanService::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(
                        r_2.d(object : o_2<GarviTorRepositoryImpl>() {}.a()),
                        GarviTorRepositoryImpl::class.java,
                    ),
                    null,
                    true,
                ) { GarviTorRepositoryImpl() },
            )

        d(
            d_2(r_2.d(object : o_2<StopRepository>() {}.a()), StopRepository::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<NetworkPointRepositoryImpl>() {}.a()), NetworkPointRepositoryImpl::class.java),
                    null,
                    true,
                ) { NetworkPointRepositoryImpl() },
            )

        // TripRepository is served by CheckoutViewModel, and SettingsRepository further down by
        // SettingsViewModel. Here these ViewModel-named types stand as the implementations of
        // repository keys.
        d(
            d_2(r_2.d(object : o_2<TripRepository>() {}.a()), TripRepository::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<CheckoutViewModel>() {}.a()), CheckoutViewModel::class.java),
                    null,
                    true,
                ) { CheckoutViewModel() },
            )

        d(
            d_2(r_2.d(object : o_2<SettingsStore>() {}.a()), SettingsStore::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<SettingsLocalRepository>() {}.a()), SettingsLocalRepository::class.java),
                    null,
                    true,
                ) { SettingsLocalRepository() },
            )

        d(
            d_2(r_2.d(object : o_2<SettingsRepository>() {}.a()), SettingsRepository::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<SettingsViewModel>() {}.a()), SettingsViewModel::class.java),
                    null,
                    true,
                ) { SettingsViewModel() },
            )

        d(
            d_2(r_2.d(object : o_2<TripCallbacks>() {}.a()), TripCallbacks::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<TripCallbacksImpl>() {}.a()), TripCallbacksImpl::class.java),
                    null,
                    true,
                ) { TripCallbacksImpl() },
            )

        // HistoryProvider is served by HistoryRepository, so the key and implementation names are
        // swapped relative to the usual pattern.
        d(
            d_2(r_2.d(object : o_2<HistoryProvider>() {}.a()), HistoryProvider::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<HistoryRepository>() {}.a()), HistoryRepository::class.java),
                    null,
                    true,
                ) { HistoryRepository() },
            )

        d(
            d_2(r_2.d(object : o_2<ProfileStore>() {}.a()), ProfileStore::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<ProfileLocalRepository>() {}.a()), ProfileLocalRepository::class.java),
                    null,
                    true,
                ) { ProfileLocalRepository() },
            )

        d(
            d_2(r_2.d(object : o_2<RemoteFavoriteRepository>() {}.a()), RemoteFavoriteRepository::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<FavoriteRemoteRepository>() {}.a()), FavoriteRemoteRepository::class.java),
                    null,
                    true,
                ) { FavoriteRemoteRepository() },
            )

        d(
            d_2(r_2.d(object : o_2<MapRepository>() {}.a()), MapRepository::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<MapRepositoryImpl>() {}.a()), MapRepositoryImpl::class.java),
                    null,
                    true,
                ) { MapRepositoryImpl() },
            )

        // Every key in this module appears in exactly one block. Look for an existing block before
        // adding another for the same key.
        d(
            d_2(r_2.d(object : o_2<SharedCache>() {}.a()), SharedCache::class.java),
            null,
            null,
        )
            .a(
                s_2(
                    c(),
                    b(),
                    e(),
                    d_2(r_2.d(object : o_2<RemoteCache>() {}.a()), RemoteCache::class.java),
                    null,
                    true,
                ) { RemoteCache() },
            )
    }
}
