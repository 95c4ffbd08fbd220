/*
 * Passes the loaded place histories to the presenter's view for display; nothing happens when the
 * view is null.
 */
package com.dalsanex.rtm.ui.itinerary.home

import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo

class PlaceHistoriesLoadedCallback(private val presenter: ItineraryHomePresenter): Function1<List<HistoryPlaceVo>, Unit> {
    override fun invoke(histories: List<HistoryPlaceVo>) {
        presenter.view?.showHistory(histories)
    }
}
