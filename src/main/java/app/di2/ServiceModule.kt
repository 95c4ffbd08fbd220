package app.di2

import favorite.mapper.FavoriteParkingMapper
import favorite.mapper.FavoritePlaceMapper
import favorite.mapper.FavoriteScheduleMapper
import favorite.mapper.ParkingLevelsMerger
import org.kodein.di.DI
import org.kodein.di.provider
import org.kodein.di.bind

// Registers the favorite mappers with the DI builder.
object ServiceModule : Function1<DI.Builder, Unit> {
    /**
     * Four registrations of the same shape, one per class.
     */
    override fun invoke(builder: DI.Builder) {
        builder.bind<FavoritePlaceMapper> { builder.provider(MergerProviderA) }
        builder.bind<FavoriteParkingMapper> { builder.provider(MergerProviderB) }
        builder.bind<FavoriteScheduleMapper> { builder.provider(MergerProviderC) }
        // ParkingLevelsMerger is registered like the mappers.
        builder.bind<ParkingLevelsMerger> { builder.provider(MergerProviderD) }
    }
}
