package app.favorite5;

import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;

import traffic.ui.BaseActivityUtils;

/**
 * View contract for the add-favorite screen; implementations also get the BaseActivityUtils
 * members.
 */
public interface AddFavoritePlaceView extends BaseActivityUtils {

    void showTitle(String title);

    void showMessage(String message);

    void manageFavorites();

    void clear();

    void showEmpty();

    void showList();

    void hideLoading();

    void showPlaceOptions(PlaceVo placeVo);

    void showPlaceDetail(PlaceVo placeVo);

    void showError(String message);

    void showCount(int count);
}
