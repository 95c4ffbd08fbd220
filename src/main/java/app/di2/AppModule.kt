package app.di2

import mapper.blablaride.BlaBlaRideBikeMapper
import app.favorite4.FavoriteMapper
import globalmap.GlobalMapMapper
import js.c_2
import ks.l_2
import linemap.LineMapper
import mappeditem.MappedItemA
import mappeditem.MappedItemB
import favorite.mapper.FavoriteParkingMapper
import favorite.mapper.FavoritePlaceMapper
import favorite.mapper.FavoriteScheduleMapper
import favorite.mapper.ParkingLevelsMerger
import ms.d_2
import ms.o_2
import app.parking.mapper.ParkingLevelMapper
import app.parking.mapper.ParkingScheduleMapper
import app.parking.mapper.ParkingZoneDetailMapper
import mapper3.PlaceMapper
import app.pricing.PriceMapper
import seller.SellerMapper
import garvitor.GarviTorMapper
import app.mapper.tripplan.TripPlanMapper

// Layer-specific modules
val repositories = c_2.h_2("repositories") {
    // StorageModule receives this builder and registers the repository bindings into it.
    StorageModule.registerBindings(this)
}

// Each type is bound to a provider that creates a new instance on every request
val mappers = c_2.h_2("mappers") {
    // Every entry below repeats its type in five places (two anonymous subclasses, two class
    // literals and the lambda), and all five must name the same class. The lambda passes no
    // arguments, so each bound class needs a no-argument constructor.
    d(d_2(ms.d(object : o_2<PlaceMapper>() {}.a()), PlaceMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<PlaceMapper>() {}.a()), PlaceMapper::class.java)) { PlaceMapper() })

    d(d_2(ms.d(object : o_2<FavoriteMapper>() {}.a()), FavoriteMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<FavoriteMapper>() {}.a()), FavoriteMapper::class.java)) { FavoriteMapper() })

    d(d_2(ms.d(object : o_2<TripPlanMapper>() {}.a()), TripPlanMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<TripPlanMapper>() {}.a()), TripPlanMapper::class.java)) { TripPlanMapper() })

    d(d_2(ms.d(object : o_2<PriceMapper>() {}.a()), PriceMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<PriceMapper>() {}.a()), PriceMapper::class.java)) { PriceMapper() })

    d(d_2(ms.d(object : o_2<ParkingLevelMapper>() {}.a()), ParkingLevelMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<ParkingLevelMapper>() {}.a()), ParkingLevelMapper::class.java)) { ParkingLevelMapper() })

    d(d_2(ms.d(object : o_2<ParkingScheduleMapper>() {}.a()), ParkingScheduleMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<ParkingScheduleMapper>() {}.a()), ParkingScheduleMapper::class.java)) { ParkingScheduleMapper() })

    d(d_2(ms.d(object : o_2<ParkingZoneDetailMapper>() {}.a()), ParkingZoneDetailMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<ParkingZoneDetailMapper>() {}.a()), ParkingZoneDetailMapper::class.java)) { ParkingZoneDetailMapper() })

    d(d_2(ms.d(object : o_2<LineMapper>() {}.a()), LineMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<LineMapper>() {}.a()), LineMapper::class.java)) { LineMapper() })

    d(d_2(ms.d(object : o_2<GarviTorMapper>() {}.a()), GarviTorMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<GarviTorMapper>() {}.a()), GarviTorMapper::class.java)) { GarviTorMapper() })

    d(d_2(ms.d(object : o_2<MappedItemB>() {}.a()), MappedItemB::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<MappedItemB>() {}.a()), MappedItemB::class.java)) { MappedItemB() })

    d(d_2(ms.d(object : o_2<MappedItemA>() {}.a()), MappedItemA::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<MappedItemA>() {}.a()), MappedItemA::class.java)) { MappedItemA() })

    d(d_2(ms.d(object : o_2<SellerMapper>() {}.a()), SellerMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<SellerMapper>() {}.a()), SellerMapper::class.java)) { SellerMapper() })

    d(d_2(ms.d(object : o_2<GlobalMapMapper>() {}.a()), GlobalMapMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<GlobalMapMapper>() {}.a()), GlobalMapMapper::class.java)) { GlobalMapMapper() })

    d(d_2(ms.d(object : o_2<BlaBlaRideBikeMapper>() {}.a()), BlaBlaRideBikeMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<BlaBlaRideBikeMapper>() {}.a()), BlaBlaRideBikeMapper::class.java)) { BlaBlaRideBikeMapper() })
}

val useCases = c_2.h_2("useCases") {
    // FeatureModule adds its bindings by being constructed with this builder, not through a
    // registerBindings call like the other layers.
    FeatureModule(this)
}

/**
 * These four are registered under "mergers", not "mappers", although three have Mapper names;
 * change them here, not in the mappers block.
 */
val mergers = c_2.h_2("mergers") {
    d(d_2(ms.d(object : o_2<FavoritePlaceMapper>() {}.a()), FavoritePlaceMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<FavoritePlaceMapper>() {}.a()), FavoritePlaceMapper::class.java)) { FavoritePlaceMapper() })

    d(d_2(ms.d(object : o_2<ParkingLevelsMerger>() {}.a()), ParkingLevelsMerger::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<ParkingLevelsMerger>() {}.a()), ParkingLevelsMerger::class.java)) { ParkingLevelsMerger() })

    d(d_2(ms.d(object : o_2<FavoriteScheduleMapper>() {}.a()), FavoriteScheduleMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<FavoriteScheduleMapper>() {}.a()), FavoriteScheduleMapper::class.java)) { FavoriteScheduleMapper() })

    d(d_2(ms.d(object : o_2<FavoriteParkingMapper>() {}.a()), FavoriteParkingMapper::class.java), null, null)
        .a(l_2(b(), d_2(ms.d(object : o_2<FavoriteParkingMapper>() {}.a()), FavoriteParkingMapper::class.java)) { FavoriteParkingMapper() })
}

val singletons = c_2.h_2("singletons") {
    // ClientModule registers into this builder the same way StorageModule does for repositories.
    ClientModule.registerBindings(this)
}

// Main module that imports all layer modules
val module = c_2.d {
    // Each of the five layer modules defined above is imported here exactly once; a new layer
    // module must also be added to this list.
    a(repositories)
    a(mappers)
    a(useCases)
    a(mergers)
    a(singletons)
}
