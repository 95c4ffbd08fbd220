/*
 * On any AppError, shows an empty schedule list with a false flag, skipped when the presenter has
 * no view.
 */
package com.dalsanex.rtm.ui.schedules.station

import app.error.AppError

internal class ErrorHandler(
    private val presenter: StationSchedulesPresenter
) : (AppError) -> Unit {

    override fun invoke(it: AppError) {
        presenter.view?.showSchedules(arrayListOf(), false)
    }

}
