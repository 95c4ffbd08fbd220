package com.dalsanex.rtm.ui.itinerary.home

/**
 * Ignores the result; only reloads the place histories, skipped when the view is null.
 */
class DeletePlaceHistoryCallback(private val presenter: ItineraryHomePresenter): Function1<Any, Unit> {
    override fun invoke(result: Any) {
        presenter.view?.reloadPlaceHistories()
    }
}
