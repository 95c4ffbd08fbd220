/*
 * Passes the loaded favorite places to the presenter's view for display; the list is dropped when
 * the view is null.
 */
package com.dalsanex.rtm.ui.itinerary.home

import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo

class FavoritesLoadedCallback(private val presenter: ItineraryHomePresenter): Function1<List<FavoritePlaceVo>, Unit> {
    override fun invoke(favoritePlaces: List<FavoritePlaceVo>) {
        presenter.view?.showFavorites(favoritePlaces)
    }


}
