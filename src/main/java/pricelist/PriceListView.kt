/*
 * Tariff screen that shows prices or an error text and handles back presses.
 */
package pricelist

import com.dalsanex.rtm.domain.model.priceList.PriceVo
import traffic.ui.BaseView

interface PriceListView : BaseView {
    fun showTariffs(tariffs: List<PriceVo>)
    fun showErrorMessage(info: String)
    fun onBackPressed()
}
