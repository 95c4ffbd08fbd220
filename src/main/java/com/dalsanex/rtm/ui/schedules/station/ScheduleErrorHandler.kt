/*
 * Empty errors show an empty theoretical list, any other error the empty state; both hide the
 * schedule.
 */
package com.dalsanex.rtm.ui.schedules.station

import app.error.AppError

internal class ScheduleErrorHandler(
    private val presenter: StationSchedulesPresenter,
) : (AppError) -> Unit {

    override fun invoke(it: AppError) {
        when (it) {
            is AppError.Empty -> presenter.view?.showTheoreticalSchedules(listOf())
            else -> presenter.view?.showEmptyState()
        }
        presenter.view?.setScheduleVisible(false)
    }

}
