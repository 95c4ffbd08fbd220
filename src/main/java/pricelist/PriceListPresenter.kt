package pricelist

import com.dalsanex.rtm.domain.model.priceList.PriceGroupVo
import com.dalsanex.rtm.domain.model.priceList.PriceProductVo
import traffic.ui.BaseActivityUtils

interface PriceListPresenter : BaseActivityUtils {
    fun onPriceGroupSelected(groupVo: PriceGroupVo)
    fun onProductSelected(productVo: PriceProductVo)
    /** False when the back press went up one list here. */
    fun canGoBack(): Boolean
}
