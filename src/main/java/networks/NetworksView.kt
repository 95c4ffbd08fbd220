package networks

import app.transit.Network
import traffic.ui.BaseView

/**
 * The networks of the schedules home, in the order the user keeps.
 */
interface NetworksView : BaseView {
    fun showNetworks(networks: List<Network>)
}
