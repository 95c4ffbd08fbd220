/*
 * Fills a Kodein DI builder with provider bindings for trip, parking, place, station, favourite
 * and schedule use cases, so each lookup builds a fresh instance instead of sharing one. The first
 * thirteen bindings pass named provider objects declared further down, each a function from the
 * binding scope to a new instance; the remaining bindings pass inline lambdas. Only the
 * GetLineByRef binding pulls a dependency back out of the container, so that lookup works only if
 * the builder also holds a binding for its constructor argument. Import aliases let same-named
 * types from different packages be bound side by side.
 */
package app.di2

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider
import org.kodein.di.instance
import org.kodein.di.bindings.NoArgBindingDI
import app.itinerary4.TripSectionsBuilder
import app.itinerary4.PtRideStationsBuilder
import app.itinerary4.GeometryParser
import app.itinerary4.SearchTripPointsUseCase
import app.itinerary4.OperatorColorUseCase
import parking.usecase.GetParkingUseCase
import parking.usecase.GetParkingsUseCase
import parking.usecase.GetParkingsByNameUseCase
import parking.usecase.UpdateParkingsUseCase
import usecase3.GetStationLineUseCase
import app.place3.ResolvePlaceUseCase
import app.place3.GetPlaceByIdUseCase
import app.place3.SearchPlacesByLabelUseCase
import app.place3.SearchPlacesUseCase
import app.schedule.GetGarviTorUseCase as GarviTorUseCase
import app.itinerary.CalculateStepForSectionsUseCase as CurrentSectionUseCase
import app.itinerary.DistanceUseCase
import app.itinerary.CalculateCurrentStepUseCase
import app.place.PlaceLabelUpdater
import app.place.RemoveFavoritePlaceUseCase as PlaceRemover
import app.seller.GetSellersUseCase
import app.station2.GetLocalStationFromNomPtReseauUseCase
import app.station2.GetStationFromNomPtReseauUseCase
import app.station2.GetStationLineByConcatIdUseCase
import app.favorite2.AddFavoriteUseCase
import app.favorite2.RemoveFavoriteUseCase
import app.favorite6.SaveFavorites
import app.update.GlobalRtmMapUseCase as GlobalNetworkMapUseCase
import app.history2.IsHistoryUseCase
import app.favorite6.FindFavorite
import app.favorite6.CheckFavorite
import timetable.PlanPdfUseCase
import app.favorite.AddFavoriteParkingUseCase
import app.favorite.RemoveFavoriteParkingUseCase
import app.map.station.GetStationByLineUseCase
import app.usecase.blablaride.GetBlaBlaRideBikesUseCase
import app.favorite6.AddFavorite
import com.dalsanex.rtm.domain.usecase.favorite.RemoveFavoriteUseCase as RemoveFavoriteByTypeUseCase
import app.favorite6.GetFavoritesByType
import app.place.FavoritePlacesLoader
import app.place3.DeletePlaceUseCase
import app.place3.GetPlaceByAddressUseCase
import app.place3.GetPlaceByPoiUseCase
import app.place3.SavePlaceNameUseCase
import app.favorite2.GetFavoriteSchedulesUseCase
import app.line.GetLineByRef
import app.favorites4.FavoriteCountUseCase

// Providers and type tokens used by the feature bindings.
object FeatureModule {
    /**
     * Registers one provider per use case named below: the provider objects where they exist,
     * otherwise a lambda calling the no-argument constructor of the type that a token names.
     */
    operator fun invoke(builder: DI.Builder) = with(builder) {
        // A provider binding calls its creator on every lookup, so callers of TripSectionsBuilder
        // and of each type below never share an instance; Kodein also rejects binding the same
        // type twice in one builder unless overriding is permitted.
        bind<TripSectionsBuilder> { provider(TripSectionsBuilderProvider) }
        bind<GetParkingUseCase> { provider(GetParkingUseCaseProvider) }
        bind<DistanceUseCase> { provider(DistanceUseCaseProvider) }
        bind<GetParkingsUseCase> { provider(GetParkingsUseCaseProvider) }
        // CurrentSectionUseCase is an import alias for CalculateStepForSectionsUseCase, a
        // different type from CalculateCurrentStepUseCase bound two lines later.
        bind<CurrentSectionUseCase> { provider(CurrentSectionUseCaseProvider) }
        bind<GetParkingsByNameUseCase> { provider(GetParkingsByNameUseCaseProvider) }
        bind<CalculateCurrentStepUseCase> { provider(CalculateCurrentStepUseCaseProvider) }
        bind<UpdateParkingsUseCase> { provider(UpdateParkingsUseCaseProvider) }
        bind<GeometryParser> { provider(GeometryParserProvider) }
        bind<GetStationLineByConcatIdUseCase> { provider(GetStationLineByConcatIdUseCaseProvider) }
        bind<PtRideStationsBuilder> { provider(PtRideStationsBuilderProvider) }
        bind<GetStationLineUseCase> { provider(GetStationLineUseCaseProvider) }
        bind<SearchTripPointsUseCase> { provider(SearchTripPointsUseCaseProvider) }
        bind<GetPlaceByIdUseCase> { provider(GetPlaceByIdUseCaseProvider) }
        // From here on the creator is an inline lambda instead of a named provider object; both
        // forms run against the same NoArgBindingDI, as receiver or as argument.
        bind<ResolvePlaceUseCase> { provider { ResolvePlaceUseCase() } }
        // GarviTorUseCase is the alias under which app.schedule.GetGarviTorUseCase is imported, so
        // that class is the binding key.
        bind<GarviTorUseCase> { provider { GarviTorUseCase() } }
        bind<PlaceLabelUpdater> { provider { PlaceLabelUpdater() } }
        bind<GetSellersUseCase> { provider { GetSellersUseCase() } }
        bind<SearchPlacesUseCase> { provider { SearchPlacesUseCase() } }
        bind<GetStationFromNomPtReseauUseCase> { provider { GetStationFromNomPtReseauUseCase() } }
        bind<AddFavoriteUseCase> { provider { AddFavoriteUseCase() } }
        // GlobalNetworkMapUseCase is only a local name; the binding key is
        // app.update.GlobalRtmMapUseCase itself.
        bind<GlobalNetworkMapUseCase> { provider { GlobalNetworkMapUseCase() } }
        bind<IsHistoryUseCase> { provider { IsHistoryUseCase() } }
        bind<GetLocalStationFromNomPtReseauUseCase> { provider { GetLocalStationFromNomPtReseauUseCase() } }
        bind<FindFavorite> { provider { FindFavorite() } }
        bind<CheckFavorite> { provider { CheckFavorite() } }
        bind<PlanPdfUseCase> { provider { PlanPdfUseCase() } }
        bind<AddFavoriteParkingUseCase> { provider { AddFavoriteParkingUseCase() } }
        bind<GetStationByLineUseCase> { provider { GetStationByLineUseCase() } }
        bind<RemoveFavoriteParkingUseCase> { provider { RemoveFavoriteParkingUseCase() } }
        // Written fully qualified because GetFavoriteParkingsUseCase is not imported; the key is
        // app.favorite.GetFavoriteParkingsUseCase.
        bind<app.favorite.GetFavoriteParkingsUseCase> { provider { app.favorite.GetFavoriteParkingsUseCase() } }
        bind<SaveFavorites> { provider { SaveFavorites() } }
        bind<GetBlaBlaRideBikesUseCase> { provider { GetBlaBlaRideBikesUseCase() } }
        // PlaceRemover aliases app.place.RemoveFavoritePlaceUseCase, a separate type from both
        // favourite removers bound below.
        bind<PlaceRemover> { provider { PlaceRemover() } }
        bind<SearchPlacesByLabelUseCase> { provider { SearchPlacesByLabelUseCase() } }
        // This is app.favorite2.RemoveFavoriteUseCase; the same simple name from another package
        // is imported as RemoveFavoriteByTypeUseCase and bound three lines down, so the two keys
        // do not collide.
        bind<RemoveFavoriteUseCase> { provider { RemoveFavoriteUseCase() } }
        bind<OperatorColorUseCase> { provider { OperatorColorUseCase() } }
        bind<AddFavorite> { provider { AddFavorite() } }
        bind<RemoveFavoriteByTypeUseCase> { provider { RemoveFavoriteByTypeUseCase() } }
        bind<GetFavoritesByType> { provider { GetFavoritesByType() } }
        bind<FavoritePlacesLoader> { provider { FavoritePlacesLoader() } }
        bind<DeletePlaceUseCase> { provider { DeletePlaceUseCase() } }
        bind<GetPlaceByAddressUseCase> { provider { GetPlaceByAddressUseCase() } }
        bind<GetPlaceByPoiUseCase> { provider { GetPlaceByPoiUseCase() } }
        bind<SavePlaceNameUseCase> { provider { SavePlaceNameUseCase() } }
        bind<GetFavoriteSchedulesUseCase> { provider { GetFavoriteSchedulesUseCase() } }
        // instance() resolves the constructor argument from the container each time this provider
        // runs, with its type inferred from GetLineByRef's parameter; if nothing is bound for that
        // type, retrieving GetLineByRef fails at lookup time, not while the builder is filled.
        bind<GetLineByRef> { provider { GetLineByRef(instance()) } }
        bind<FavoriteCountUseCase> { provider { FavoriteCountUseCase() } }
    }
    /**
     * Named providers are stateless objects implementing the function type that provider()
     * accepts; they ignore scope, so what they build gets no injected dependencies unless the body
     * resolves them through scope as the GetLineByRef lambda does.
     */
    object TripSectionsBuilderProvider : (NoArgBindingDI<out Any>) -> TripSectionsBuilder {
        override fun invoke(scope: NoArgBindingDI<out Any>): TripSectionsBuilder {
            return TripSectionsBuilder()
        }
    }
    /**
     * Returns a new GetParkingUseCase on every call, because the binding that uses it is a
     * provider rather than a singleton.
     */
    object GetParkingUseCaseProvider : (NoArgBindingDI<out Any>) -> GetParkingUseCase {
        override fun invoke(scope: NoArgBindingDI<out Any>): GetParkingUseCase {
            return GetParkingUseCase()
        }
    }

    object DistanceUseCaseProvider : (NoArgBindingDI<out Any>) -> DistanceUseCase {
        override fun invoke(scope: NoArgBindingDI<out Any>): DistanceUseCase {
            return DistanceUseCase()
        }
    }
    object GetParkingsUseCaseProvider : (NoArgBindingDI<out Any>) -> GetParkingsUseCase {
        override fun invoke(scope: NoArgBindingDI<out Any>): GetParkingsUseCase {
            return GetParkingsUseCase()
        }
    }

    /**
     * Builds the type imported as CurrentSectionUseCase, that is
     * app.itinerary.CalculateStepForSectionsUseCase.
     */
    object CurrentSectionUseCaseProvider : (NoArgBindingDI<out Any>) -> CurrentSectionUseCase {
        override fun invoke(scope: NoArgBindingDI<out Any>): CurrentSectionUseCase {
            return CurrentSectionUseCase()
        }
    }
    object GetParkingsByNameUseCaseProvider : (NoArgBindingDI<out Any>) -> GetParkingsByNameUseCase {
        override fun invoke(scope: NoArgBindingDI<out Any>): GetParkingsByNameUseCase {
            return GetParkingsByNameUseCase()
        }
    }

    object CalculateCurrentStepUseCaseProvider : (NoArgBindingDI<out Any>) -> CalculateCurrentStepUseCase {
        override fun invoke(scope: NoArgBindingDI<out Any>): CalculateCurrentStepUseCase {
            return CalculateCurrentStepUseCase()
        }
    }
    /**
     * UpdateParkingsUseCase comes from the parking.usecase package, like the other three parking
     * providers in this object.
     */
    object UpdateParkingsUseCaseProvider : (NoArgBindingDI<out Any>) -> UpdateParkingsUseCase {
        override fun invoke(scope: NoArgBindingDI<out Any>): UpdateParkingsUseCase {
            return UpdateParkingsUseCase()
        }
    }

    object GeometryParserProvider : (NoArgBindingDI<out Any>) -> GeometryParser {
        override fun invoke(scope: NoArgBindingDI<out Any>): GeometryParser {
            return GeometryParser()
        }
    }
    object GetStationLineByConcatIdUseCaseProvider : (NoArgBindingDI<out Any>) -> GetStationLineByConcatIdUseCase {
        override fun invoke(scope: NoArgBindingDI<out Any>): GetStationLineByConcatIdUseCase {
            return GetStationLineByConcatIdUseCase()
        }
    }

    /**
     * Declaring a provider object does not register it; it takes effect only because invoke
     * references it in a bind call.
     */
    object PtRideStationsBuilderProvider : (NoArgBindingDI<out Any>) -> PtRideStationsBuilder {
        override fun invoke(scope: NoArgBindingDI<out Any>): PtRideStationsBuilder {
            return PtRideStationsBuilder()
        }
    }
    object GetStationLineUseCaseProvider : (NoArgBindingDI<out Any>) -> GetStationLineUseCase {
        override fun invoke(scope: NoArgBindingDI<out Any>): GetStationLineUseCase {
            return GetStationLineUseCase()
        }
    }

    object SearchTripPointsUseCaseProvider : (NoArgBindingDI<out Any>) -> SearchTripPointsUseCase {
        override fun invoke(scope: NoArgBindingDI<out Any>): SearchTripPointsUseCase {
            return SearchTripPointsUseCase()
        }
    }
    /**
     * GetPlaceByIdUseCaseProvider is the last named provider; ResolvePlaceUseCase and the later
     * app.place3 types use lambdas instead, with the same per-lookup behaviour.
     */
    object GetPlaceByIdUseCaseProvider : (NoArgBindingDI<out Any>) -> GetPlaceByIdUseCase {
        override fun invoke(scope: NoArgBindingDI<out Any>): GetPlaceByIdUseCase {
            return GetPlaceByIdUseCase()
        }
    }

}
