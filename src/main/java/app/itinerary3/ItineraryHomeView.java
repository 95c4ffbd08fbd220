/*
 * Declares what the itinerary home screen must do: reload the map and the place histories, show
 * history and favorite lists, show a favorite banner, and observe a Boolean LiveData.
 */
package app.itinerary3;

import androidx.lifecycle.LiveData;

import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo;
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo;

import java.util.List;

import traffic.ui.BaseView;

public interface ItineraryHomeView extends BaseView {

    void reloadMap();

    void observeState(LiveData<Boolean> flag);

    void showHistory(List<HistoryPlaceVo> data);

    void showFavorites(List<FavoritePlaceVo> data);

    void reloadPlaceHistories();

    void showFavoriteBanner(boolean added);
}
