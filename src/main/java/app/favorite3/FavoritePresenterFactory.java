/*
 * Each call builds a new FavoritesPresenter from the detail view, the favorite view and the shared
 * preferences.
 */
package app.favorite3;

import android.content.SharedPreferences;

public final class FavoritePresenterFactory {

    public static FavoritesPresenter create(
        FavoriteDetailView view, FavoriteView favoriteView, SharedPreferences preferences) {
        return new FavoritesPresenter(view, favoriteView, preferences);
    }

}
