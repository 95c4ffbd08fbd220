/*
 * Runs the favorite use case chosen by a confirmation answer for one station concatId, wiring the
 * given callback to that use case's success.
 */
package com.dalsanex.rtm.ui.schedules.station

import app.favorite2.AddFavoriteUseCase
import app.favorite2.RemoveFavoriteUseCase

internal class ConfirmActionResult(
    private val presenter: StationSchedulesPresenter,
    private val concatId: String,
    private val onAdded: () -> Unit,
    private val onRemoved: () -> Unit
) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) = onConfirmed(it)

    fun onConfirmed(confirmed: Boolean) {
        // true removes the favorite and calls onAdded on success; false adds it and calls
        // onRemoved on success.
        if (confirmed) {
            presenter.removeFavoriteScheduleUseCase.execute(
                RemoveFavoriteUseCase.Params(concatId),
                ExecuteWithCallback(onAdded)
            )
        } else {
            presenter.addFavoriteScheduleUseCase.execute(
                AddFavoriteUseCase.Params(concatId),
                ExecuteWithFailureCallback(onRemoved)
            )
        }

    }
}
