/*
 * Declares the calls a fragment makes on its presenter: search, naming and saving, clearing,
 * current position, the choice map, place options and details, and permission results.
 */
package app.favorite5;

import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;

import traffic.ui.BaseActivityUtils;

public interface AddFavoritePlaceView extends BaseActivityUtils {

    void onSearchQueryChanged(String query);

    void setPlaceName(String name);

    void manageFavorites();

    void clear();

    void saveSelectedPlace();

    void selectMyPosition();

    void openChoiceMap();

    void showPlaceOptions(PlaceVo placeVo);

    void showPlaceDetail(PlaceVo placeVo);

    void saveWithName(String name);

    void onPermissionGranted(int requestCode);
}
