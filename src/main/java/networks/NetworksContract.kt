package networks

import app.transit.Network2
import traffic.ui.BaseActivityUtils

interface NetworksContract : BaseActivityUtils {
    fun start()

    fun showNetworks(networks: ArrayList<Network2>)
}
