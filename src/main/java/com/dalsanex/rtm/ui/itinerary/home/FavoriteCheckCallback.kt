/*
 * Given whether the place is already a favorite, opens the add-favorite screen for it through the
 * presenter's navigator only when it is not.
 */
package com.dalsanex.rtm.ui.itinerary.home

import com.dalsanex.rtm.domain.model.itinerary.PlaceVo

class FavoriteCheckCallback(private val presenter: ItineraryHomePresenter, private val place: PlaceVo): Function1<Boolean, Unit> {
    override fun invoke(isFavorite: Boolean) {
        if(!isFavorite){
            presenter.callback.onPlaceDetailClick(presenter.view, presenter, place)
        }
    }

}
