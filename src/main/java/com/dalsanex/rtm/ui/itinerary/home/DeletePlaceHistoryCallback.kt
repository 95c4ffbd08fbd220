package com.dalsanex.rtm.ui.itinerary.home

/**
 * Ignores the result; only hides loading, skipped when the view is null.
 */
class DeletePlaceHistoryCallback(private val presenter: ItineraryHomePresenter): Function1<Any, Unit> {
    override fun invoke(result: Any) {
        presenter.view?.hideLoading()
    }
}
