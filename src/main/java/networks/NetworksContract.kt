/*
 * Presenter calls of the networks screen, added to the life-cycle calls of BaseActivityUtils.
 */
package networks

import app.transit.Network
import traffic.ui.BaseActivityUtils

interface NetworksContract : BaseActivityUtils {
    fun start()

    fun showNetworks(networks: ArrayList<Network>)
}
