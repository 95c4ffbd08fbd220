package app.di2

import ks.h_2
import ms.o_2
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
import app.schedule.GarviTorUseCase
import app.itinerary.CurrentSectionUseCase
import app.itinerary.DistanceUseCase
import app.itinerary.CalculateCurrentStepUseCase
import app.place.PlaceLabelUpdater
import app.place.PlaceRemover
import app.seller.GetSellersUseCase
import app.station2.GetLocalStationFromNomPtReseauUseCase
import app.station2.GetStationFromNomPtReseauUseCase
import app.station2.GetStationLineByConcatIdUseCase
import app.favorite2.AddFavoriteUseCase
import app.favorite2.RemoveFavoriteUseCase
import networkmap.GlobalNetworkMapUseCase
import app.history2.IsHistoryUseCase
import app.favorite6.FindFavorite
import timetable.PlanPdfUseCase
import app.favorite.AddFavoriteParkingUseCase
import app.favorite.RemoveFavoriteParkingUseCase
import app.map.station.GetStationByLineUseCase
import app.usecase.blablaride.GetBlaBlaRideBikesUseCase

// Providers and type tokens used by the feature bindings.
object FeatureModule {
    /**
     * Each provider ignores its scope and builds a new instance with a no-argument constructor on
     * every call. Any sharing of instances has to come from how the provider is registered.
     */
    object FeatureAProvider : (h_2<out Any>) -> TripSectionsBuilder {
        override fun invoke(scope: h_2<out Any>): TripSectionsBuilder {
            return TripSectionsBuilder()
        }
    }
    object FeatureAAltProvider : (h_2<out Any>) -> GetParkingUseCase {
        override fun invoke(scope: h_2<out Any>): GetParkingUseCase {
            return GetParkingUseCase()
        }
    }

    /**
     * Named subclasses of o_2 keep their type argument as a supertype argument after erasure.
     * Unlike anonymous subclasses, they can be referred to by name from other files.
     */
    class FeatureATypeToken1 : o_2<PtRideStationsBuilder>()
    class FeatureATypeToken2 : o_2<GetStationLineUseCase>()
    class FeatureATypeToken3 : o_2<ResolvePlaceUseCase>()
    class FeatureATypeToken4 : o_2<GarviTorUseCase>()
    object FeatureBProvider : (h_2<out Any>) -> DistanceUseCase {
        override fun invoke(scope: h_2<out Any>): DistanceUseCase {
            return DistanceUseCase()
        }
    }
    object FeatureBAltProvider : (h_2<out Any>) -> GetParkingsUseCase {
        override fun invoke(scope: h_2<out Any>): GetParkingsUseCase {
            return GetParkingsUseCase()
        }
    }

    /**
     * FeatureBTypeToken1 and FeatureBTypeToken2 name the same types that FeatureGProvider and
     * FeatureGAltProvider build. FeatureBTypeToken3 and FeatureBTypeToken4 repeat as
     * FeatureGTypeToken1 and FeatureGTypeToken2.
     */
    class FeatureBTypeToken1 : o_2<SearchTripPointsUseCase>()
    class FeatureBTypeToken2 : o_2<GetPlaceByIdUseCase>()
    class FeatureBTypeToken3 : o_2<PlaceLabelUpdater>()
    class FeatureBTypeToken4 : o_2<GetSellersUseCase>()
    object FeatureCProvider : (h_2<out Any>) -> CurrentSectionUseCase {
        override fun invoke(scope: h_2<out Any>): CurrentSectionUseCase {
            return CurrentSectionUseCase()
        }
    }
    object FeatureCAltProvider : (h_2<out Any>) -> GetParkingsByNameUseCase {
        override fun invoke(scope: h_2<out Any>): GetParkingsByNameUseCase {
            return GetParkingsByNameUseCase()
        }
    }

    class FeatureCTypeToken1 : o_2<SearchPlacesUseCase>()
    class FeatureCTypeToken2 : o_2<GetStationFromNomPtReseauUseCase>()
    class FeatureCTypeToken3 : o_2<AddFavoriteUseCase>()
    class FeatureCTypeToken4 : o_2<GlobalNetworkMapUseCase>()
    object FeatureDProvider : (h_2<out Any>) -> CalculateCurrentStepUseCase {
        override fun invoke(scope: h_2<out Any>): CalculateCurrentStepUseCase {
            return CalculateCurrentStepUseCase()
        }
    }
    object FeatureDAltProvider : (h_2<out Any>) -> UpdateParkingsUseCase {
        override fun invoke(scope: h_2<out Any>): UpdateParkingsUseCase {
            return UpdateParkingsUseCase()
        }
    }

    class FeatureDTypeToken1 : o_2<IsHistoryUseCase>()
    class FeatureDTypeToken2 : o_2<GetLocalStationFromNomPtReseauUseCase>()
    class FeatureDTypeToken3 : o_2<FindFavorite>()
    class FeatureDTypeToken4 : o_2<PlanPdfUseCase>()
    object FeatureEProvider : (h_2<out Any>) -> GeometryParser {
        override fun invoke(scope: h_2<out Any>): GeometryParser {
            return GeometryParser()
        }
    }
    object FeatureEAltProvider : (h_2<out Any>) -> GetStationLineByConcatIdUseCase {
        override fun invoke(scope: h_2<out Any>): GetStationLineByConcatIdUseCase {
            return GetStationLineByConcatIdUseCase()
        }
    }

    class FeatureETypeToken1 : o_2<AddFavoriteParkingUseCase>()
    class FeatureETypeToken2 : o_2<GetStationByLineUseCase>()
    class FeatureETypeToken3 : o_2<RemoveFavoriteParkingUseCase>()
    class FeatureETypeToken4 : o_2<GetBlaBlaRideBikesUseCase>()
    /**
     * FeatureFProvider and FeatureFAltProvider build the types named by FeatureATypeToken1 and
     * FeatureATypeToken2. FeatureFTypeToken1 and FeatureFTypeToken2 repeat FeatureATypeToken3 and
     * FeatureATypeToken4. Changing a type in one of these places leaves its twin as it was.
     */
    object FeatureFProvider : (h_2<out Any>) -> PtRideStationsBuilder {
        override fun invoke(scope: h_2<out Any>): PtRideStationsBuilder {
            return PtRideStationsBuilder()
        }
    }
    object FeatureFAltProvider : (h_2<out Any>) -> GetStationLineUseCase {
        override fun invoke(scope: h_2<out Any>): GetStationLineUseCase {
            return GetStationLineUseCase()
        }
    }

    class FeatureFTypeToken1 : o_2<ResolvePlaceUseCase>()
    class FeatureFTypeToken2 : o_2<GarviTorUseCase>()
    class FeatureFTypeToken3 : o_2<PlaceRemover>()
    class FeatureFTypeToken4 : o_2<SearchPlacesByLabelUseCase>()
    object FeatureGProvider : (h_2<out Any>) -> SearchTripPointsUseCase {
        override fun invoke(scope: h_2<out Any>): SearchTripPointsUseCase {
            return SearchTripPointsUseCase()
        }
    }
    object FeatureGAltProvider : (h_2<out Any>) -> GetPlaceByIdUseCase {
        override fun invoke(scope: h_2<out Any>): GetPlaceByIdUseCase {
            return GetPlaceByIdUseCase()
        }
    }

    class FeatureGTypeToken1 : o_2<PlaceLabelUpdater>()
    class FeatureGTypeToken2 : o_2<GetSellersUseCase>()
    class FeatureGTypeToken3 : o_2<RemoveFavoriteUseCase>()
    class FeatureGTypeToken4 : o_2<OperatorColorUseCase>()
}
