/*
 * Navigation contract for the itinerary search screen. The presenter calls it to open the
 * favorite-place picker, the trip options, the map picker and a chosen plan. It passes its view,
 * and often itself, so choices come back through SearchItineraryContract, such as saved favorites
 * through addFavoritePlace and map picks through showPlaceOnMap.
 */
package app.itinerary6;

import com.dalsanex.rtm.domain.model.itinerary.ItineraryParametersVo;
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;
import com.dalsanex.rtm.domain_android.model.itinerary.ItineraryOptionsVo;
import com.dalsanex.rtm.domain_android.model.itinerary.ScrollablePlanVo;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface ItineraryNavigation extends BaseRouteView {
    /**
     * Every implementer shares this one Companion instance.
     */
    ItineraryNavigation.Companion Companion = ItineraryNavigation.Companion.INSTANCE;

    void openAddFavoritePlace(SearchItineraryView baseView, SearchItineraryContract presenter, PlaceVo place);
    /**
     * options carries the endpoints, modes and time that the presenter built for the chosen plan.
     */
    void planItinerary(SearchItineraryView baseView, ScrollablePlanVo plan, ItineraryParametersVo options);
    void showOptionsFor(SearchItineraryView baseView, SearchItineraryContract presenter, ItineraryOptionsVo options);
    /**
     * isFrom is true when the map choice is for the departure end.
     */
    void openChoiceMap(SearchItineraryView baseView, SearchItineraryContract presenter, boolean isFrom);

    /**
     * Binds a router to a view by delegating to BaseRouteView's default binding.
     */
    public final class ViewModelBinder {
        public static void bind(ItineraryNavigation router, BaseView baseView) {
            router.showInterstitial(baseView);
        }
    }

    public final class Companion {
        static final ItineraryNavigation.Companion INSTANCE = new ItineraryNavigation.Companion();
        /**
         * Private, so INSTANCE stays the only Companion.
         */
        private Companion() {
        }
    }

}
