/*
 * Loads the networks when started and hands the result to the view.
 */
package networks

import app.line.loader.DefaultItemsLoader
import app.transit.Network
import traffic.ui.InterstitialPresenter

class NetworksPresenter(
        view: NetworksView,
        private val networksUseCase: DefaultItemsLoader
) : InterstitialPresenter<NetworksView>(view), NetworksContract {

    override fun start() {
        loadNetworks()
    }

    private fun loadNetworks() {
        // The success result goes to the view only while the view is non-null; no failure handler
        // is set here.
        networksUseCase.execute { setOnSuccess { view?.showNetworks(it) } }
    }

    override fun showNetworks(networks: ArrayList<Network>) {
        // Nothing to do
    }
}
