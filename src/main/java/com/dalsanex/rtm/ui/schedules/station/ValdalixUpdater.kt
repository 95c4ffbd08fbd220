/*
 * Stores the escalator list on the presenter, then derives the view's four filter flags from that
 * same list.
 */
package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain_android.model.escalator.EscalatorStatusVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorTypeVo
import com.dalsanex.rtm.domain_android.model.escalator.EscalatorVo

internal class ValdalixUpdater(
    private val presenter: StationSchedulesPresenter
) : (List<EscalatorVo>) -> Unit {

    override fun invoke(valdalix: List<EscalatorVo>) {
        presenter.valdalix = valdalix
        // In order, the flags are: any elevator, a fixed false, any escalator, and any escalator
        // in failure or maintenance. An empty list gives four false values.
        presenter.view?.setFilters(
            valdalix.any { it.type == EscalatorTypeVo.Elevator },
            false,
            valdalix.any { it.type == EscalatorTypeVo.Escalator },
            valdalix.any {
                it.type == EscalatorTypeVo.Escalator && listOf(
                    EscalatorStatusVo.EscalatorFailure,
                    EscalatorStatusVo.EscalatorMaintenance
                ).contains(it.status)
            })
    }

}
