/*
 * Success handler for a Boolean use case: true asks the view to show retry; false, or no view
 * attached, does nothing.
 */
package com.dalsanex.rtm.ui.schedules.station

internal class OnSuccessHideDialog(private val presenter: StationSchedulesPresenter) :
    Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) = onSuccessHideDialog(it)

    fun onSuccessHideDialog(completed: Boolean) {
        if (completed) {
            presenter.view?.showRetry()
        }
    }
}
