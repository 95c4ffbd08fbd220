package app.di2

import favorite.mapper.FavoriteParkingMapper
import favorite.mapper.FavoritePlaceMapper
import favorite.mapper.FavoriteScheduleMapper
import favorite.mapper.ParkingLevelsMerger
import js.c_2
import ks.l_2
import ms.d_2
import ms.r_2

// Registers the favorite mappers with the DI builder.
object ServiceModule : Function1<c_2.b_2, Unit> {
    /**
     * Four registrations of the same shape, one per class. builder.b() is called again inside each
     * one.
     */
    override fun invoke(builder: c_2.b_2) {
        builder.d(d_2(r_2.d(MergerTypeTokenE().a()), FavoritePlaceMapper::class.java), null, null).a(
            l_2(
                builder.b(), d_2(
                    r_2.d(MergerTypeTokenI().a()),
                    FavoritePlaceMapper::class.java
                ),
                MergerProviderA
            )
        )
        // Same shape, with tokens F and J and MergerProviderB, for FavoriteParkingMapper.
        builder.d(d_2(r_2.d(MergerTypeTokenF().a()), FavoriteParkingMapper::class.java), null, null).a(
            l_2(
                builder.b(), d_2(
                    r_2.d(MergerTypeTokenJ().a()),
                    FavoriteParkingMapper::class.java
                ),
                MergerProviderB
            )
        )
        // Same shape, with tokens G and K and MergerProviderC, for FavoriteScheduleMapper.
        builder.d(d_2(r_2.d(MergerTypeTokenG().a()), FavoriteScheduleMapper::class.java), null, null).a(
            l_2(
                builder.b(), d_2(
                    r_2.d(MergerTypeTokenK().a()),
                    FavoriteScheduleMapper::class.java
                ),
                MergerProviderC
            )
        )
        // ParkingLevelsMerger is registered like the mappers, with tokens H and L and
        // MergerProviderD.
        builder.d(d_2(r_2.d(MergerTypeTokenH().a()), ParkingLevelsMerger::class.java), null, null).a(
            l_2(
                builder.b(), d_2(
                    r_2.d(MergerTypeTokenL().a()),
                    ParkingLevelsMerger::class.java
                ),
                MergerProviderD
            )
        )
    }
}
