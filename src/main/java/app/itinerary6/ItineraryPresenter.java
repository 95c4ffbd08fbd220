package app.itinerary6;

import com.dalsanex.rtm.domain.model.itinerary.ItineraryParametersVo;
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;
import com.dalsanex.rtm.domain_android.model.itinerary.ItineraryOptionsVo;
import com.dalsanex.rtm.domain_android.model.itinerary.ScrollablePlanVo;

import traffic.ui.BaseRouteView;
import traffic.ui.BaseView;

public interface ItineraryPresenter extends BaseRouteView {
    /**
     * Every implementer shares this one Companion instance.
     */
    ItineraryPresenter.Companion Companion = ItineraryPresenter.Companion.INSTANCE;

    void openAddFavoritePlace(SearchItineraryView baseView, SearchItineraryContract view, PlaceVo place);
    void planItinerary(SearchItineraryView baseView, ScrollablePlanVo plan, ItineraryParametersVo options);
    void showOptionsFor(SearchItineraryView baseView, SearchItineraryContract view, ItineraryOptionsVo options);
    void openChoiceMap(SearchItineraryView baseView, SearchItineraryContract view, boolean isFrom);

    /**
     * Binds a presenter to a view by delegating to BaseRouteView's default binding.
     */
    public final class ViewModelBinder {
        public static void bind(ItineraryPresenter itineraryPresenter, BaseView baseView) {
            itineraryPresenter.showInterstitial(baseView);
        }
    }

    public final class Companion {
        static final ItineraryPresenter.Companion INSTANCE = new ItineraryPresenter.Companion();
        /**
         * Private, so INSTANCE stays the only Companion.
         */
        private Companion() {
        }
    }

}
