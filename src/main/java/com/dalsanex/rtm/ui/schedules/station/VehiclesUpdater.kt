/*
 * Shows the received vehicles in the view, coloured from the map line's colour through
 * parseColorOrDefault. The direction falls back to 1 when the station or its direction is null.
 */
package com.dalsanex.rtm.ui.schedules.station

import com.dalsanex.rtm.domain_android.model.vehicule.VehicleVo
import app.util.parseColorOrDefault

internal class VehiclesUpdater(
    private val presenter: StationSchedulesPresenter
) : (List<VehicleVo>) -> Unit {

    override fun invoke(it: List<VehicleVo>) {
        presenter.view?.showVehicles(
            it,
            parseColorOrDefault(
                presenter.mapLine?.color
            ),
            presenter.station?.direction ?: 1
        )
    }

}
