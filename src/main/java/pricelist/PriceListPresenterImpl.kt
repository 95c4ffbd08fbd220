/*
 * Keeps a stack of the price lists shown, so that back navigation steps up one level at a time.
 * onRestoreState pushes the loaded root groups, and each selected group pushes a one-element list.
 * canGoBack pops that stack.
 */
package pricelist

import android.os.Bundle
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.pricelist.PriceGroupProvider
import com.dalsanex.rtm.domain.model.priceList.PriceGroupVo
import com.dalsanex.rtm.domain.model.priceList.PriceProductVo
import com.dalsanex.rtm.domain.model.priceList.PriceVo
import traffic.ui.InterstitialPresenter

class PriceListPresenterImpl(view: PriceListView, private val router: PriceListRouter, private val getPriceListUseCase: PriceGroupProvider)
    : InterstitialPresenter<PriceListView>(view), PriceListPresenter {

    override val callback: PriceListRouter get() = router

    /**
     * Each entry is one screen's list; the last entry is the one on display.
     */
    private val groups = arrayListOf<List<PriceVo>>()

    override fun onProductSelected(productVo: PriceProductVo) {
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Tarifs", "tarifs_informations"))
        // A message is shown only when the product has conditionsRevues.
        productVo.conditionsRevues?.let { view?.showErrorMessage(it) }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        AnalyticsManager.getInstance().track(TrackingEvent.ScreenEvent(hostActivity, "tarifs"))
        getPriceListUseCase.execute {
            onSuccess = {
                groups.add(it)
                view?.showTariffs(it)
            }
            onCancelled = { }
            onError = { }
        }
    }

    override fun canGoBack(): Boolean {
        // Example: root loaded (size 1), group selected (size 2); back pops to the root and
        // returns false, consuming the press; the next back sees size 1 and returns true.
        return when {
            groups.size>1 -> {
                groups.removeAt(groups.lastIndex)
                view?.showTariffs(groups.last())
                false
            }
            else -> true
        }
    }

    override fun onPriceGroupSelected(groupVo: PriceGroupVo) {
        AnalyticsManager.getInstance().track(TrackingEvent.CustomEvent("Tarifs", "tarifs_consult"))
        val group = listOf(groupVo)
        groups.add(group)
        view?.showTariffs(group)
    }

    override fun onBackPressed() {
        view?.onBackPressed()
    }
}
