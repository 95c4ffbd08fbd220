/*
 * Handles the outcome of a favorite toggle: true hides the map and false clears the schedules on
 * the view, then the popup-counter use case runs with concatId and that flag.
 */
package com.dalsanex.rtm.ui.schedules.station

import preference.usecase.PreferenceCounterUseCase

internal class ToggleFavoriteResult(
    private val presenter: StationSchedulesPresenter,
    private val concatId: String
) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) = onFavoriteToggled(it)

    fun onFavoriteToggled(added: Boolean) {
        presenter.view?.let {
            if (added) it.hideMap() else it.clearSchedules()
        }
        // Runs even with no view attached; its handlers come from ExecuteStateHandlers.
        presenter.shouldShowAddStationToFavPopupUseCase.execute(
            PreferenceCounterUseCase.Params(concatId, added),
            block = ExecuteStateHandlers(presenter)
        )
    }

}
