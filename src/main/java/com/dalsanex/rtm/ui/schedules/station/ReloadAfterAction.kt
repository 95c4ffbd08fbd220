/*
 * Unit success handler that hides the map and the error on the attached view; with no view,
 * nothing happens.
 */
package com.dalsanex.rtm.ui.schedules.station

internal class ReloadAfterAction(private val presenter: StationSchedulesPresenter) :
    Function1<Unit, Unit> {

    override fun invoke(it: Unit) = onActionCompleted(it)

    fun onActionCompleted(nothing: Unit) {
        presenter.view?.let {
            it.hideMap()
            it.hideError()
        }
    }

}
