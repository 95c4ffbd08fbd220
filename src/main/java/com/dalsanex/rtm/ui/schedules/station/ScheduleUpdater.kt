/*
 * Turns a GarviTorVo into theoretical schedules for the presenter's direction and shows them. When
 * that direction has no entry, it shows the empty state instead. Both branches hide the schedule
 * afterwards.
 */
package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain.model.garviTor.GarviTorVo
import java.util.Calendar
import java.util.Date
import app.util.EpochDate

internal class ScheduleUpdater(
    private val presenter: StationSchedulesPresenter,
    private val useExploitationDay: Boolean
) : (GarviTorVo) -> Unit {

    override fun invoke(it: GarviTorVo) {
        // Only a missing key yields null and the empty state; an empty list still goes through the
        // fetch.
        val schedules: List<Long>? = it.schedulesByDirection[presenter.direction]
        if (schedules != null) {
            // Falls back to the current device time when the server date does not parse.
            val currentDate = EpochDate.parseIsoDate(it.serverDate) ?: Date()
            val cal = Calendar.getInstance()
            cal.time = currentDate
            // When enabled, the exploitation day overwrites both presenter.today and
            // presenter.garviTorDay before the fetch runs.
            if (useExploitationDay) {
                val exploitationDate = EpochDate(it.exploitationDay)
                presenter.today.time = exploitationDate
                presenter.garviTorDay.time = exploitationDate
            }
            val theoreticalSchedules = presenter.fetchTheoreticalSchedules(
                schedules,
                cal,
                useExploitationDay
            )
            presenter.view?.showTheoreticalSchedules(theoreticalSchedules)
            presenter.view?.setScheduleVisible(false)
        } else {
            presenter.view?.showEmptyState()
            presenter.view?.setScheduleVisible(false)
        }
    }

}
