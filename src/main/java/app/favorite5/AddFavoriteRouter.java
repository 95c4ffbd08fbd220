/*
 * Declares three navigation moves for adding a favorite: to the favorite manager, to the choice
 * map, and back with a chosen PlaceVo. Companion holds one object that has no members.
 */
package app.favorite5;

import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;

import traffic.ui.BaseRouteView;

/**
 * Add favorite router.
 */
public interface AddFavoriteRouter extends BaseRouteView {
    Companion Companion = AddFavoriteRouter.Companion.INSTANCE;

    void openFavoriteManager(AddFavoritePlaceFragmentView view);

    void openChoiceMap(AddFavoritePlaceFragmentView view, AddFavoritePlaceView placeView);

    void returnPlace(AddFavoritePlaceFragmentView view, PlaceVo placeVo);

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
