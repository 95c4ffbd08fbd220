/*
 * Declares the display calls that the add-favorite-place fragment takes. They show search text and
 * a title, lists of history, suggestions, favorites and found places, several messages and the
 * save button state. This comes on top of what BaseView and ErrorView require.
 */
package app.favorite5;

import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo;
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo;

import java.util.List;

import traffic.ui.BaseView;
import traffic.ui.ErrorView;

public interface AddFavoritePlaceFragmentView extends BaseView, ErrorView {

    void showNoResultToast();

    void showPlaceSearch(String name);

    void showTitle(String title);

    void setSaveEnabled(boolean isValid);

    void showHistory(List<HistoryPlaceVo> places);

    void showSuggestions(List<String> list);

    void showFavorites(List<FavoritePlaceVo> places);

    void showPlaces(List<PlaceVo> places);

    void showMaxFavoritesReached();

    void showErrorDialog();

    void clearSearchText();
}
