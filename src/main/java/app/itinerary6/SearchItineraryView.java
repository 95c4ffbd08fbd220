package app.itinerary6;

import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo;
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo;

import java.util.ArrayList;
import java.util.List;

import timeline.RouteItem;

import traffic.ui.BaseView;

public interface SearchItineraryView extends BaseView {

    void showPlaces(List<PlaceVo> places);
    void onHistoryEntryDeleted();
    void clearSearchField(Direction direction);
    void showEmpty();
    void showFavoriteBanner(boolean added);
    void showPlaceSelected(Direction direction, PlaceVo place);
    void showHistory(List<HistoryPlaceVo> history);
    void showFavorites(List<FavoritePlaceVo> favorites);
    void onBackPressed();
    void showFavoriteSelected(Direction direction);
    void showFavoriteUnselected(Direction direction);
    void focusSearchField(Direction direction);
    void showRoutes(ArrayList<RouteItem> routes);
    void setCurrentSearch(Direction direction, String query, boolean isDropdown);

    final class SearchDefaults {
        /**
         * Applies the default argument of setCurrentSearch. Bit 4 of defaultMask means isDropdown
         * was left out, and it becomes false. For example, mask 4 gives false, and mask 0 keeps
         * the passed value.
         */
        public static void applyDefaults(SearchItineraryView itineraryView, Direction direction, String query, boolean isDropdown, int defaultMask, Object marker) {
            // A non-null marker signals a super call, which this path always rejects.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCurrentSearch");
            }
            if ((defaultMask & 4) != 0) {
                isDropdown = false;
            }
            itineraryView.setCurrentSearch(direction, query, isDropdown);
        }
    }

}
