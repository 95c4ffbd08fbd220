/*
 * Presenter operations for the itinerary search screen, called by its view and by the router's
 * dialogs and pickers. They keep two endpoints, FROM and TO, keyed by Direction. They search
 * places as text is typed, and start a trip search once both ends are set.
 */
package app.itinerary6;

import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;
import com.dalsanex.rtm.domain_android.model.itinerary.ItineraryOptionsVo;
import com.dalsanex.rtm.domain_android.model.itinerary.ScrollablePlanVo;

import traffic.ui.BaseActivityUtils;

public interface SearchItineraryContract extends BaseActivityUtils {

    void showPlace(PlaceVo place);

    void openPlaceSearch(Direction direction);

    void showPlaceOnMap(PlaceVo place);

    void reloadHistory();

    void openOptions();

    /**
     * In SearchItineraryPresenter, a query of 3 or more characters runs a place search; a shorter
     * one shows history and favorites.
     */
    void setSearchText(Direction direction, String place);

    void clearSearch();

    void hideProgress();

    void deleteHistoryEntry(String type, String value);

    void swapPlaces();

    void searchItinerary();

    void showOptions(ItineraryOptionsVo options);

    void showPlan(ScrollablePlanVo plan);

    /**
     * Records the active end so a later showPlaceOnMap fills it.
     */
    void openChoiceMap();

    /**
     * Sets the end that a later addFavoritePlace fills.
     */
    void addToFavorites(Direction direction);
    void useMyLocation();

    /**
     * timeInMillis is a boxed Long, so implementations must accept null.
     */
    void setDateTime(Long timeInMillis, boolean isDeparture);

    void addFavoritePlace(PlaceVo place);

    /**
     * Static holder for the interface defaults. It only forwards to BaseFragmentViewHelper.
     */
    final class ViewDefaults {
        public static void applyDefaults(SearchItineraryContract presenter) {
            BaseFragmentViewHelper.applyDefaults(presenter);
        }
    }
}
