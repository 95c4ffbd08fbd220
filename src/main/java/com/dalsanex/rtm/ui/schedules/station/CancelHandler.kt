/*
 * On cancellation, shows an empty schedule list with a false flag; nothing happens while the
 * presenter has no view.
 */
package com.dalsanex.rtm.ui.schedules.station

import java.util.concurrent.CancellationException

internal class CancelHandler(
    private val presenter: StationSchedulesPresenter
) : (CancellationException) -> Unit {

    override fun invoke(it: CancellationException) {
        presenter.view?.showSchedules(arrayListOf(), false)
    }

}
