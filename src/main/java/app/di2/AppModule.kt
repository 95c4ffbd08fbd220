package app.di2

import mapper.blablaride.BlaBlaRideBikeMapper
import app.favorite4.FavoriteMapper
import app.mapper.GlobalRtmMapMapper as GlobalMapMapper
import org.kodein.di.DI
import org.kodein.di.provider
import org.kodein.di.bind
import linemap.LineMapper
import com.dalsanex.rtm.domain.mapper.station.StationMapper
import com.dalsanex.rtm.domain.mapper.station.StationLineMapper
import favorite.mapper.FavoriteParkingMapper
import favorite.mapper.FavoritePlaceMapper
import favorite.mapper.FavoriteScheduleMapper
import favorite.mapper.ParkingLevelsMerger
import app.parking.mapper.ParkingLevelMapper
import app.parking.mapper.ParkingScheduleMapper
import app.parking.mapper.ParkingZoneDetailMapper
import mapper3.PlaceMapper
import app.pricing.PriceMapper
import seller.SellerMapper
import garvitor.GarviTorMapper
import app.mapper.tripplan.TripPlanMapper

// Layer-specific modules
val repositories = DI.Module("repositories") {
    // StorageModule receives this builder and registers the repository bindings into it.
    StorageModule(this)
}

// Each type is bound to a provider that creates a new instance on every request
val mappers = DI.Module("mappers") {
    // The lambda passes no arguments, so each bound class needs a no-argument constructor.
    bind<PlaceMapper> { provider { PlaceMapper() } }

    bind<FavoriteMapper> { provider { FavoriteMapper() } }

    bind<TripPlanMapper> { provider { TripPlanMapper() } }

    bind<PriceMapper> { provider { PriceMapper() } }

    bind<ParkingLevelMapper> { provider { ParkingLevelMapper() } }

    bind<ParkingScheduleMapper> { provider { ParkingScheduleMapper() } }

    bind<ParkingZoneDetailMapper> { provider { ParkingZoneDetailMapper() } }

    bind<LineMapper> { provider { LineMapper() } }

    bind<GarviTorMapper> { provider { GarviTorMapper() } }

    bind<StationLineMapper> { provider { StationLineMapper() } }

    bind<StationMapper> { provider { StationMapper() } }

    bind<SellerMapper> { provider { SellerMapper() } }

    bind<GlobalMapMapper> { provider { GlobalMapMapper() } }

    bind<BlaBlaRideBikeMapper> { provider { BlaBlaRideBikeMapper() } }
}

val useCases = DI.Module("useCases") {
    FeatureModule(this)
}

/**
 * These four are registered under "mergers", not "mappers", although three have Mapper names;
 * change them here, not in the mappers block.
 */
val mergers = DI.Module("mergers") {
    bind<FavoritePlaceMapper> { provider { FavoritePlaceMapper() } }

    bind<ParkingLevelsMerger> { provider { ParkingLevelsMerger() } }

    bind<FavoriteScheduleMapper> { provider { FavoriteScheduleMapper() } }

    bind<FavoriteParkingMapper> { provider { FavoriteParkingMapper() } }
}

val singletons = DI.Module("singletons") {
    // ClientModule registers into this builder the same way StorageModule does for repositories.
    ClientModule(this)
}

// Main module that imports all layer modules
val module = DI {
    // Each of the five layer modules defined above is imported here exactly once; a new layer
    // module must also be added to this list.
    import(repositories)
    import(mappers)
    import(useCases)
    import(mergers)
    import(singletons)
}

/**
 * The container that use cases, repositories and presenters read their instances from, built once
 * from module. Callers name it in several ways: di, di(), getDi(), module and getModule() all give
 * this one container, as do the top-level di, kodein, kerneloscope, appDi and LazyKodeinInstance.
 */
object AppModule {
    val module: DI = app.di2.module

    val di: DI
        get() = module

    fun di(): DI = module

    @JvmName("diContainer")
    fun getDi(): DI = module

    @JvmName("moduleContainer")
    fun getModule(): DI = module
}

val di: DI
    get() = AppModule.di

val kodein: DI
    get() = AppModule.di

val kerneloscope: DI
    get() = AppModule.di

val appDi: DI
    get() = AppModule.di

val LazyKodeinInstance: DI
    get() = AppModule.di
