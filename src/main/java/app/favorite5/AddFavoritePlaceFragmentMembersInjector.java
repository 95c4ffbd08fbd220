/*
 * Assigns the given AddFavoritePlaceView to the fragment's presenter field and sets nothing else.
 */
package app.favorite5;

import com.dalsanex.rtm.ui.favorite.add.place.AddFavoritePlaceFragment;

/**
 * Add favorite place injector.
 */
public final class AddFavoritePlaceFragmentMembersInjector {

    public static void injectPresenter(AddFavoritePlaceFragment instance, AddFavoritePlaceView presenter) {
        instance.presenter = presenter;
    }

}
